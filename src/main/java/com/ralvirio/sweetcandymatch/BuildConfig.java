package com.ralvirio.sweetcandymatch;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
