/*
 * Chooses the game's store links from a fixed channel id. store writes
 * SweetCandyParadise.defaultUrl and RateUrl for the matching case, and each rate link is built by
 * appending the app's own package name.
 */
package com.ralvirio.sweetcandymatch;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

public class Defaultdata {

	public static int cid = 105;

	public static String pid_game = "108";

	public static void store(Context con) {
		// With cid set to 105 as above, the 105 case runs; a cid with no matching case leaves both
		// links unchanged.
		switch (Defaultdata.cid) {

		case 102:
			SweetCandyParadise.defaultUrl = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Example%20Studio&node=2350149011";
			SweetCandyParadise.RateUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + con.getPackageName();
			break;

		case 105:
			SweetCandyParadise.defaultUrl = "https://play.google.com/store/apps/developer?id=Sample%20Games&hl=en";
			SweetCandyParadise.RateUrl = "https://play.google.com/store/apps/details?id=" + con.getPackageName();
			break;

		case 104:

			// Case 104 uses the store app's own link scheme when that package is installed, and
			// plain web links otherwise.
			if (isApplicationInstalledByPackageName("com.slideme.sam.manager", con)) {
				SweetCandyParadise.RateUrl = "sam://details?id=" + con.getPackageName();
				SweetCandyParadise.defaultUrl = "sam://search?q=pub:ExampleStudio";
			} else {
				SweetCandyParadise.RateUrl = "http://slideme.org/app/" + con.getPackageName();
				SweetCandyParadise.defaultUrl = "http://slideme.org/user/ExampleStudio";
			}
			break;


		case 103:
			SweetCandyParadise.RateUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + con.getPackageName();
			SweetCandyParadise.defaultUrl = "http://apps.samsung.com/appquery/sellerProductList.as?SellerID=SELLER_ID";
			break;

		}

	}

	/**
	 * Scans every installed package and returns true on the first exact name match; a null list or
	 * null name returns false.
	 */
	public static boolean isApplicationInstalledByPackageName(String packagename, Context con) {
		boolean check = false;
		List<PackageInfo> pack = con.getPackageManager().getInstalledPackages(0);
		if (pack != null && packagename != null) {
			for (PackageInfo p : pack) {
				if (packagename.equals(p.packageName)) {
					check = true;
					break;
				}
			}
		}
		return check;
	}
}
