package com.ralvirio.sweetcandymatch;

public class LevelMatrix {
	public static void getLevel(int level) { }
}
