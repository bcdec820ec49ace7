/*
 * Plays one stream full screen in landscape. onCreate reads the "Uri" extra, hands it to the
 * VideoView with a media controller and shows a loading dialog. The prepared listener closes the
 * dialog and starts playback; the error listener closes it and shows an alert instead. A banner is
 * attached through Advertisement on create and removed on destroy. Among the AdListener callbacks
 * only onReceiveAd does anything: it shows the interstitial when ready, otherwise a toast.
 */
package com.meldatec.LiveVideoApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class VideoActivity extends Activity implements AdListener{

	private VideoView videoView;
	private CustomAlert customDialog;
	private ShowAlert showAlert;
	private MediaController ctlr;
	private String uri;
	private static String uriString = "";
	private ProgressDialog progress;
	private InterstitialAd interstitialAds=null;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Window features must be requested before setContentView adds content, or the framework
		// throws, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The dialog stays up until onPrepared or onError dismisses it.
		progress = ProgressDialog.show(this, "Video", "Loading.....");
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setIcon(R.drawable.icon);
		setContentView(R.layout.videolayout);

		Bundle extras = getIntent().getExtras();
		// The caller must supply the "Uri" extra; getExtras returns null when the intent carries
		// no extras at all.
		uri = extras.getString("Uri");
		
		// The banner lives in a static field inside Advertisement, so onDestroy must call remove
		// to release it.
		Advertisement.add(VideoActivity.this);

		showAlert = new ShowAlert(this);
		videoView = (VideoView) findViewById(R.id.videoView1);
		MediaController mp = new MediaController(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		videoView.setVideoURI(Uri.parse(uri));
		videoView.setMediaController(mp);
		videoView.requestFocus();

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				Log.d("activity", "player prepared called");
				
				progress.dismiss();
				videoView.start();

			}
		});
		// Returning true marks the error as handled, so VideoView neither shows its own error
		// dialog nor calls a completion listener.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
            public boolean onError(MediaPlayer mp,int what,int error)
            {
            	progress.dismiss();
				Log.d("activity", "System data");
							
				showAlert.showAlertDialog(VideoActivity.this, "Video",
						"Video cannot be Played...", true);
															
				return true;
                }

        });

	}

	@Override
	protected void onDestroy() {
		Advertisement.remove();
		super.onDestroy();
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		finish();
		// Set after finish so the exit uses the slide animation.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		super.onBackPressed();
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
              if (interstitialAds.isReady()) {
                  interstitialAds.show();
          } else {
                  Toast.makeText(getApplicationContext(), "ADDS",
                                  Toast.LENGTH_LONG).show();    
          }
    }

}
