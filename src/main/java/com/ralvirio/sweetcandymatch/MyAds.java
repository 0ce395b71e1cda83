package com.ralvirio.sweetcandymatch;

/**
 * Ad calls the screens make; MainPage keeps the bottom banner shown.
 */
public interface MyAds
{
	public void isBottomAds(boolean forNetwork);
	public void isTopAds(boolean forNetwork);
	public void isInterstitialLoad();
	public void isInterstitial();
}
