/*
 * Follows the contact path. The contact button on EventList finishes the list and opens
 * ContactApp. Filling in the name, email and details and pressing send must start a chooser that
 * wraps a mail intent with a fixed recipient and subject and a body built from the fields. Back
 * then finishes the form and opens the list again.
 */
package com.meldatec.meldatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.meldatec.LiveVideoApp.R;

@RunWith(RobolectricTestRunner.class)
public class ContactAppTest {

	@Test
	public void sendMailsTheFormAndBackReopensTheList() {
		EventList list = Robolectric.buildActivity(EventList.class).setup().get();
		list.findViewById(R.id.contactbtn).performClick();
		// The list finishes as it opens the form, so getting back to it depends on ContactApp
		// starting it again.
		assertTrue(list.isFinishing());
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(ContactApp.class.getName(), open.getComponent().getClassName());

		ContactApp contact = Robolectric.buildActivity(ContactApp.class, open).setup().get();
		((EditText) contact.findViewById(R.id.contactpersonname)).setText("Ann");
		((EditText) contact.findViewById(R.id.contactpersonemail)).setText("ann@mail.example");
		((EditText) contact.findViewById(R.id.contactpersondetails)).setText("Hello");
		contact.findViewById(R.id.sendbtn).performClick();

		// The send button starts a chooser rather than the mail intent directly.
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send email via:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "enquiry@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Acme - Contact Enquiry From Application", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The phone field is left empty but still gets its own line ending in a newline. Details
		// is the last line, so the body ends with it.
		assertTrue(body, body.contains(" Name : Ann") && body.contains(" Email : ann@mail.example")
				&& body.contains(" Phone : \n") && body.endsWith(" Details : Hello"));

		// Back finishes the form and starts EventList anew, since the list was finished on the way
		// in.
		contact.onBackPressed();
		assertTrue(contact.isFinishing());
		assertEquals(EventList.class.getName(),
				shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
	}
}
