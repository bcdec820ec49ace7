/*
 * Loads a channel feed and shows it as a list whose rows open the stream in VideoActivity.
 * onCreate starts GetEventController, which shows a dialog, posts to the URL from the live string
 * resource on a worker thread, then parses the body with EventFeedParser on the UI thread. The
 * parsed items are copied into parallel arrays indexed by list position, and ImageAdapter reads
 * those arrays to build each row. The update flags record which items were opened, so their arrow
 * stops fading. The contact button goes to ContactApp, and back goes to RateApp.
 */
package com.meldatec.meldatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.meldatec.LiveVideoApp.R;
import com.meldatec.LiveVideoApp.ShowAlert;
import com.meldatec.LiveVideoApp.VideoActivity;
import com.meldatec.LiveVideoApp.entity.Channels;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class EventList extends Activity implements AdListener {

	/**
	 * Static and shared: the background task overwrites it with the reason for each failure, and
	 * the empty-list path shows the last value via showAlert.
	 */
	public static String msg = "Network error,kindly try after some time...";
	private ListView listview;
	private ShowAlert alert;
	private Context context;
	private ProgressDialog listProgress;
	private Button contactbutton;
	public Animation slideRightOut;
	public ImageLoader imageLoader;
	List<Channels> rssFeed;

	ImageView slider_pic1, slider_pic2, slider_pic3, slider_pic4, slider_pic5;
	/**
	 * stream_url, media_url, info and title are parallel: index i of each belongs to feed item i,
	 * and all are sized in onPostExecute.
	 */
	String[] stream_url;
	LinearLayout highlight;
	String[] media_url;
	String lang;
	String[] info;
	String[] title;
	String[] event_date, locality, locality_phone;
	ViewFlipper viewFlipper;
	Button nav1, nav2, nav3, nav4, nav5;
	View v1, v2, v3, v4, v5;

	private AdView adView;
	TextView info_value, event_date_value, zone_value, title_value,locality_value, locality_phone_value;
	ImageView media_url_value;
	ImageAdapter dataAdapter;

	/**
	 * update[i] becomes true once item i has been opened; while false, its row's arrow fades.
	 */
	Boolean[] update;
	ImageView zoomPic, ads;
	int startIndex = 0;
	int flipPosition = 0;
	CountDownTimer countdown;

	private InterstitialAd interstitialAds=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_list);
		listProgress = new ProgressDialog(this);
		context = this;
		alert = new ShowAlert(this);
		// lang is only ever "english" here, and the request, the loading text and the no-items
		// toast all depend on that value.
		lang = "english";
		imageLoader = new ImageLoader(context.getApplicationContext());
		
		try {
			// Returns at once; the list is filled later, in onPostExecute.
			callLiveTvUrl();

		} catch (UnsupportedEncodingException e) {
			alert.showAlertDialog(getApplicationContext(), "Error",
					"Unsupported data error", true);
			e.printStackTrace();
		}
		
		contactbutton = (Button) findViewById(R.id.contactbtn);
		contactbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This activity finishes before ContactApp starts, and ContactApp's back button
				// recreates it with an intent.
				finish();
				Intent contact = new Intent(getBaseContext(), ContactApp.class);	
				startActivity(contact);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		});
		
	}
	
	private void callLiveTvUrl() throws UnsupportedEncodingException {

		// server execution
		if (lang.equalsIgnoreCase("english"))
			getEventList(getString(R.string.live));
	
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// After the default back handling, RateApp is opened as the next screen.
		super.onBackPressed();
		finish();
		Intent myIntent = new Intent(getBaseContext(), RateApp.class);
		startActivity(myIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Runs on return from VideoActivity, started with request code 100, and plays the reverse
		// slide for any result.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	

	public void getEventList(String url) {
		GetEventController controller = new GetEventController();
		controller.execute(url);
	}

	public void showAlert(String msg) {
		alert.showAlertDialog(this, "Error", msg, true);
	}

	

	/**
	 * onPreExecute and onPostExecute run on the UI thread; doInBackground runs on a worker and
	 * only fetches text.
	 */
	private class GetEventController extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// display loading message
			if (lang.equalsIgnoreCase("english"))
				listProgress.setMessage("Loading Videos....");
				
			listProgress.setIndeterminate(false);
			listProgress.setMax(100);
			listProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot close the dialog before onPostExecute dismisses
			// it.
			listProgress.setCancelable(false);
			listProgress.show();
		}

		@Override
		protected String doInBackground(String... urls) {

			String response = "";
			InputStream is = null;
			BufferedReader reader = null;

			// try to connect to the url with post request
			try {

				DefaultHttpClient httpClient = new DefaultHttpClient();
				// Only the first URL passed to execute is used.
				HttpPost httpPost = new HttpPost(urls[0]);
				httpPost.addHeader("charset", HTTP.UTF_8);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();

			} catch (UnsupportedEncodingException e) {
				msg = "Unsupported data error occured in network, try after some time...";
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				msg = "Client protocol not supported, try after some time...";
				e.printStackTrace();
			} catch (IOException e) {
				msg = "Check your network connection...";
				e.printStackTrace();

			}
			// Any failure above leaves is null, so an empty string is returned and msg holds the
			// reason.
			if (is == null)
				return response;

			// get response
			try {

				reader = new BufferedReader(new InputStreamReader(is, "UTF-8"),
						8);
				StringBuilder sb = new StringBuilder();
				String line = null;

				// readLine drops line terminators, so lines are joined with nothing between them:
				// a body of "a\nb" becomes "ab".
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}

				is.close();
				response = sb.toString();

			} catch (IOException e) {
				msg = "Check your network connection...";
			}

			catch (RuntimeException e) {
				msg = "Unexpected error occured, try after some time...";
			}

			return response;

		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(String result) {

			if (listProgress != null && listProgress.isShowing()) {
				listProgress.dismiss();
			}

			// parse the data
			EventFeedParser parser = new EventFeedParser(result);
			rssFeed = parser.getRSSFeedItems();

			// create array with dynamic size
			media_url = new String[rssFeed.size()];
			title = new String[rssFeed.size()];
			info = new String[rssFeed.size()];
			stream_url = new String[rssFeed.size()];
			update = new Boolean[rssFeed.size()];

			if (rssFeed.size() <= 0) {
				if (lang.equalsIgnoreCase("english"))
					Toast.makeText(getApplicationContext(),
							"No Items Found", Toast.LENGTH_LONG).show();
				
					// Any exception while binding the empty adapter is caught, and the last stored
					// msg is shown as an alert.
					try {
						  dataAdapter = new ImageAdapter(EventList.this); 
						  listview.setAdapter(dataAdapter);
	                    }
	                    catch (Exception e) {
	                      e.printStackTrace();
	                      showAlert(msg);
	                    }
					} else {
				
				// Copies each Channels field into its array, and sets every update flag to false
				// so each arrow starts out fading.
				for (int i = 0; i < rssFeed.size(); i++) {
					media_url[i] = rssFeed.get(i).getLogo();
					title[i] = rssFeed.get(i).getTitle();
					info[i] = rssFeed.get(i).getDesc();
					stream_url[i] = rssFeed.get(i).getRtsp();
					update[i] = false;
				}

				// get the reference of listview item
				listview = (ListView) findViewById(R.id.eventlist);
				dataAdapter = new ImageAdapter(EventList.this); 
				listview.setAdapter(dataAdapter);
				
				// listview on item click event listener
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int listposition, long id) {

						// Marks the item as opened, so its arrow no longer fades when the row is
						// rebuilt.
						update[listposition]=true;
						
						Intent intent = new Intent(getApplicationContext(),
								VideoActivity.class);
						intent.putExtra("Uri", stream_url[listposition]);
						// Request code 100 brings the user back through onActivityResult for the
						// return animation.
						startActivityForResult(intent, 100);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
					}

				});

			}
		}
	}
	
	/**
	 * Reads the outer activity's arrays directly, so they must be filled before it is set on the
	 * list; the count follows title's length.
	 */
	class ImageAdapter extends BaseAdapter { 
		   
		 private Context mContext;
		   
		   public ImageAdapter(Context c) { 
		    mContext = c;
		   }
		 
		 
		   @Override
		   public int getCount() {
		    return title.length;
		   }
		 
		   @Override
		   public Object getItem(int position) {
		    return title[position];
		   }
		 
		   @Override
		   public long getItemId(int position) {
		    // Every row reports id 0.
		    return 0;
		   }
		   
		 
		   /**
		    * Inflates a new row on every call without reusing convertView, and binds image, title
		    * and description by position.
		    */
		   public View getView(final int position, View convertView, ViewGroup parent) {
		     final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		     View view = inflater.inflate(R.layout.custom_event_list,null);
		     
		   
		     final ImageView img = (ImageView) view.findViewById(R.id.image);
		         
		    
		        	 // Hands the logo URL and the row's image view to imageLoader.
		        	 imageLoader.DisplayImage(media_url[position], EventList.this, img);
		    
		    
		     TextView tit = (TextView) view.findViewById(R.id.title);
		     tit.setText(title[position]);
		     
		     TextView cont = (TextView) view.findViewById(R.id.content);
		     cont.setText(info[position]);
		    
		     final ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
		     final Animation fadeAnim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.alpha_anim);
		     final Animation rotateButton = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_anim);
		     
		     arrow.setSaveEnabled(true);
		     
		     // Only items not yet opened get the fade animation.
		     if(update[position]==false){
		     arrow.startAnimation(fadeAnim);
		     
		     }
		     
		     arrow.setOnClickListener(new View.OnClickListener() {
					
					@SuppressLint("NewApi")
					@Override
					public void onClick(View arg0) {
						// Same launch as a row tap, but the arrow's animation is cleared at once
						// instead of waiting for the row to be rebuilt.
						update[position] = true;
						arrow.clearAnimation();
						Intent intent = new Intent(getApplicationContext(),
								VideoActivity.class);
						intent.putExtra("Uri", stream_url[position]);
						startActivityForResult(intent, 100);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
						
					}
				});
		     
		         
		     
		   return view; 
	     
	    }
	
	
}
    
    @Override
    public void onDismissScreen(Ad arg0) {
            
    }

    @Override
    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
            
    }

    @Override
    public void onLeaveApplication(Ad arg0) {
            
    }

    @Override
    public void onPresentScreen(Ad arg0) {
            
    }

    @Override
    public void onReceiveAd(Ad ad) {
              // Shows the interstitial when it reports ready, otherwise a long toast.
              if (interstitialAds.isReady()) {
                  interstitialAds.show();
          } else {
                  Toast.makeText(getApplicationContext(), "ADDS",
                                  Toast.LENGTH_LONG).show();
               
          }
    }
	
	
}
