/*
 * Returns the map screen's own button list, star list and camera, not copies, so the tests see
 * changes the screen makes after the call.
 */
package com.ralvirio.sweetcandymatch.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

/** Lets ScreensTest read the map screen's package-private state. */
public class MapAccess {
	public static ArrayList<Sprite> buttons(Level_Screen map) { return map.spriteList; }

	public static ArrayList<Sprite> stars(Level_Screen map) { return map.starlist; }

	public static OrthographicCamera camera(Level_Screen map) { return map.camera; }
}
