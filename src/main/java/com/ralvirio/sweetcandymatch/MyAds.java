/*
 * Hooks the game calls to switch top and bottom banner ads on or off and to load or show
 * interstitials.
 */
package com.ralvirio.sweetcandymatch;

public interface MyAds
{
	public void isBottomAds(boolean show);
	public void isTopAds(boolean show);
	public void isInterstitialLoad();
	public void isInterstitial();
}
