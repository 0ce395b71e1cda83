/*
 * Hosts the libGDX game inside an Android activity and passes the game's ad requests on to an
 * AdService. onCreate calls Defaultdata.store to fill the link fields before building the game
 * view, then adds that view to the layout and attaches the ad service to the same layout. The
 * pause and resume callbacks stop and restart the service. The top and bottom ad flags set through
 * the MyAds methods are reapplied on resume. Pressing back asks for confirmation before exiting.
 */
package com.ralvirio.sweetcandymatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements MyAds {

	private RelativeLayout rel;
	public static AdService adService;
	Bundle savedInstanceState;
	/**
	 * These hold the last visibility requested through isTopAds and isBottomAds so that onResume
	 * can reapply it; both start false.
	 */
	boolean istop, isbottom;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.actvity_main);

		rel = findViewById(R.id.add);
		this.savedInstanceState = savedInstanceState;

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		config.hideStatusBar = true;
		config.useImmersiveMode = true;
		
		
		
		// Sets the store and rating links from the channel id before the game view is created.
		Defaultdata.store(getApplicationContext());
		View v = initializeForView(new SweetCandyParadise(this), config);

		rel.addView(v);
		adService = new AdService();
		// Integer.parseInt throws NumberFormatException if pid_game is not a decimal number.
		adService.addView(this, rel, true, true, true, Defaultdata.cid, Integer.parseInt(Defaultdata.pid_game), true);
	}

	@Override
	public void onBackPressed() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setCancelable(false);
		alertbox.setTitle("Do you Want to Exit?").setIcon(R.drawable.icon);

		alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Yes stops the game loop, finishes the activity and then kills the process.
				Gdx.app.exit();
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		alertbox.setNeutralButton("Rate It", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Gdx.net.openURI(SweetCandyParadise.RateUrl);
				finish();
				Gdx.app.exit();
			}
		});

		alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		alertbox.show();
		
	}

	
	@Override
	protected void onPause() {
	
		super.onPause();
		adService.StopAdService();

	}
	
	@Override
	protected void onResume() {

		super.onResume();
		// The visibility flags are applied before the service restarts, so ads shown after a
		// resume match the game's last request.
		adService.isTopAdVisible(istop);
		adService.isBottomAdVisible(isbottom);
	adService.StartAdService();
	}

	@Override
	public void isTopAds(boolean show) {

		istop = show;
		adService.isTopAdVisible(show);

	}

	@Override
	public void isBottomAds(boolean show) {
		isbottom = show;
		adService.isBottomAdVisible(show);
	}

	@Override
	public void isInterstitial() {
		adService.isInterstitial();
	}

	@Override
	public void isInterstitialLoad() {
		adService.LoadFullPageAD();

	}

}
