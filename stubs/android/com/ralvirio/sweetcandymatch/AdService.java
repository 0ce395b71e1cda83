/*
 * The cid, pid and running values are only stored here. Banner visibility changes run on the UI
 * thread. A full-page placeholder shows only once for each LoadFullPageAD call, and StartAdService
 * does not show the banners again.
 */
package com.ralvirio.sweetcandymatch;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not rebuilt here: plain placeholder banners at the top and
 * bottom of the given layout and a plain full-page placeholder, shown and hidden as AndroidLauncher
 * asks. No ad network is called.
 */
public class AdService {

	Activity activity;
	RelativeLayout layout;
	TextView top, bottom, fullPage;
	int cid, pid;
	boolean running, fullPageLoaded;

	public void addView(Activity activity, RelativeLayout layout, boolean topBanner, boolean bottomBanner,
			boolean fullPageAd, int cid, int pid, boolean start) {
		this.activity = activity;
		this.layout = layout;
		this.cid = cid;
		this.pid = pid;
		if (topBanner) {
			top = banner(RelativeLayout.ALIGN_PARENT_TOP);
		}
		if (bottomBanner) {
			bottom = banner(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		running = start;
	}

	private TextView banner(int align) {
		TextView view = placeholder("Ad");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100);
		params.addRule(align);
		view.setVisibility(View.GONE);
		layout.addView(view, params);
		return view;
	}

	private TextView placeholder(String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.DKGRAY);
		return view;
	}

	public void isTopAdVisible(boolean show) {
		setVisible(top, show);
	}

	public void isBottomAdVisible(boolean show) {
		setVisible(bottom, show);
	}

	private void setVisible(final View view, final boolean show) {
		if (view == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void StopAdService() {
		running = false;
		setVisible(top, false);
		setVisible(bottom, false);
	}

	public void StartAdService() {
		running = true;
	}

	public void LoadFullPageAD() {
		fullPageLoaded = true;
	}

	/** Shows the loaded full-page placeholder over the game; a tap closes it. */
	public void isInterstitial() {
		if (!fullPageLoaded) {
			return;
		}
		fullPageLoaded = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fullPage = placeholder("Full-page ad (tap to close)");
				fullPage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						layout.removeView(v);
					}
				});
				layout.addView(fullPage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
			}
		});
	}
}
