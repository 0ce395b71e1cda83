package com.ralvirio.sweetcandymatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Renderer stand-in: Robolectric has no GPU (no OpenGL ES), so libGDX's check for GLES 2.0 would
 * fail in initializeForView. This shadow answers that GLES 2.0 is there; nothing is drawn.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
