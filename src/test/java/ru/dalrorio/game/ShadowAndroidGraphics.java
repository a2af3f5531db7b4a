package ru.dalrorio.game;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL natives and never runs libGDX's GL thread: GL 2.0 is reported present, and
 * destroy() does not wait for that thread.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // With GL 2.0 reported, AndroidGraphics starts without asking EGL.
        return true;
    }

    /**
     * Left empty so stopping the game does not wait for a GL thread that never runs.
     */
    @Implementation
    protected void destroy() {
    }
}
