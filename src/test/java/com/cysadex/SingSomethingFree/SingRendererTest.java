/*
 * Calls SingRenderer's GL callbacks by hand and compares the engine calls they record with lines.
 */
package com.cysadex.SingSomethingFree;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** No surface comes under Robolectric: the GL thread's calls are made directly. */
public class SingRendererTest extends StartedApp {

    private static SingRenderer rendererOf(SingActivity activity) {
        // GLSurfaceView keeps the renderer that SingView set in a private mRenderer field, which
        // is read here by reflection. lines is cleared so that startup calls are not counted.
        SingRenderer renderer = ReflectionHelpers.getField(activity.findViewById(R.id.surfaceview), "mRenderer");
        lines.clear();
        return renderer;
    }

    @Test
    public void rendererInitsEngineOnceAtScreenSizeThenSetsUpGlAndRenders() {
        SingRenderer renderer = rendererOf(start());
        renderer.onSurfaceCreated(null, null);
        // The second creation adds no init line, because the engine is initialized once, at the
        // screen size. StartedApp resets s_openGL_init before each test, so each run starts
        // uninitialized.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, SingActivity.ScreenWidth, SingActivity.ScreenHeight);
        renderer.onDrawFrame(null);
        assertEquals(List.of("init(" + SingActivity.ScreenWidth + ", " + SingActivity.ScreenHeight + ")",
                "initOpenGL()", "Render()"), lines);
    }

    @Test
    public void noGlSetUpWhileADialogIsUpAndNoFrameWhilePaused() {
        ActivityController<SingActivity> controller = Robolectric.buildActivity(SingActivity.class).setup();
        SingRenderer renderer = rendererOf(controller.get());
        SingActivity.showAlertDialog(0);
        // With a dialog asked for, a surface change records no initOpenGL, and after pause a frame
        // records no Render.
        renderer.onSurfaceChanged(null, SingActivity.ScreenWidth, SingActivity.ScreenHeight);
        controller.pause();
        renderer.onDrawFrame(null);
        assertEquals(List.of(), lines);
    }
}
