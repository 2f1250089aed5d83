package com.cysadex.SingSomethingFree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests: starts SingActivity and collects the lines that the engine stand-in
 * (stubs/SingSomethingAndroid.c) hands to record(). Every test class shares this one sandbox
 * configuration, as the native library binds to one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    static final List<String> lines = new ArrayList<>();

    public static synchronized void record(String line) {
        lines.add(line);
    }

    @Before
    public void resetStatics() {
        lines.clear();
        SingActivity.m_isPause = false;
        SingActivity.s_isDialog_Show = false;
        SingRenderer.s_openGL_init = false;
    }

    static SingActivity start() {
        return Robolectric.buildActivity(SingActivity.class).setup().get();
    }

    /** Runs what the engine's calls posted to the UI thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
