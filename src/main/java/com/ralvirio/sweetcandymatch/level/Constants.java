/*
 * Fixed world-unit sizes for the level map: a 480x800 page, 14 pages, and the sizes and offsets of
 * level buttons and star badges.
 */
package com.ralvirio.sweetcandymatch.level;

public class Constants {
	
	public static final boolean ISDRAW_STAR = true; 
	public static final int HEIGHT = 800;
	public static final int WIDTH = 480;
	public static final int MAP_COUNT = 14;
	public static final int STAR_HEIGHT = 20;
	public static final int STAR_WIDTH = 40;
	public static final int STAR_GAP = 25;
	public static final int BUTTON_SIZE = 50;
	public static final int BUTTON_CFACTOR = 5;

}
