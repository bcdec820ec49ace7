/*
 * Builds a contact enquiry from the name, email, phone and details fields and hands it to an email
 * app picked through a chooser. Back navigation returns to EventList rather than the previous
 * activity.
 */
package com.meldatec.meldatec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meldatec.LiveVideoApp.R;

public class ContactApp extends Activity{
	
	
	private Button sendbutton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		
		sendbutton = (Button)findViewById(R.id.sendbtn);
		sendbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		
				// Fields are read at click time, so each send uses the current text; an empty
				// field gives an empty value in the message.
				EditText Name = (EditText)findViewById(R.id.contactpersonname);
				String Person_name = Name.getText().toString();
				
				EditText Email = (EditText)findViewById(R.id.contactpersonemail);
				String Email_id = Email.getText().toString();
				
				EditText Phone = (EditText)findViewById(R.id.contactpersonphone);
				String Phone_no = Phone.getText().toString();
				
				EditText Details = (EditText)findViewById(R.id.contactpersondetails);
				String Message = Details.getText().toString();
											
				 String to = "enquiry@mail.example";
				 String subject = "Acme - Contact Enquiry From Application";
				 String eol = System.getProperty("line.separator");
				 // The body starts with the heading and three separators, and each field after it
				 // is followed by a blank line.
				 String message = "Acme - Contact Enquiry From Application"+ eol + eol + eol;				 				
				 message += " Name : " + Person_name + eol + eol;
				 message += " Email : " + Email_id + eol + eol;
				 message += " Phone : " + Phone_no + eol + eol;
				 message += " Details : " + Message;				 				 						 
				 
				 	  Intent mail = new Intent(Intent.ACTION_SEND);
				      // EXTRA_EMAIL expects a String array, even for one recipient.
				      mail.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
				      mail.putExtra(Intent.EXTRA_SUBJECT, subject);
				      mail.putExtra(Intent.EXTRA_TEXT, message);
				      // The message/rfc822 type limits the chooser to apps that handle email.
				      mail.setType("message/rfc822");
				      startActivity(Intent.createChooser(mail, "Send email via:"));	
					  				 
			}
		});
	}
	
	 @Override
     public void onBackPressed() {
            Intent myIntent = new Intent(this, EventList.class);
            // With CLEAR_TOP, if EventList is already in the task, the activities above it are
            // removed and that instance is brought forward.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);     
            finish();
     }

}
