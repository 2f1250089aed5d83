/*
 * Checks SingActivity's own setup and its static controls. These cover the views it builds and its
 * pause flag, the removal of cached files while the marker file is missing, the banner's
 * visibility and position, and the slots of the input screens. The file test works in the real
 * ANDROID_PATH directory, so it undoes everything it created.
 */
package com.cysadex.SingSomethingFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SingActivityTest extends StartedApp {

    @Test
    public void startShowsSingViewAndBannerAndFollowsPauseAndResume() {
        ActivityController<SingActivity> controller = Robolectric.buildActivity(SingActivity.class).setup();
        SingActivity activity = controller.get();

        // Setup must inflate SingView into surfaceview, put the banner under adLayout and pass the
        // asset manager to the engine.
        assertTrue(activity.findViewById(R.id.surfaceview) instanceof SingView);
        assertSame(activity.findViewById(R.id.adLayout), SingActivity.adSageLayout.getParent());
        assertTrue(lines.contains("nSetEnv(AssetManager)"));
        controller.pause();
        assertTrue(SingActivity.m_isPause);
        controller.resume();
        assertFalse(SingActivity.m_isPause);
    }

    @Test
    public void newVersionDeletesCachedFilesOnceAndLeavesItsMarker() throws IOException {
        File dir = new File(SingActivity.ANDROID_PATH);
        File top = dir;
        // top ends as the highest missing ancestor of dir, or dir itself when its parent exists,
        // so cleanup knows how far up the directories it made reach.
        while (!top.getParentFile().exists())
            top = top.getParentFile();
        // madeDir is false when dir already existed, and then cleanup deletes no directory.
        boolean madeDir = !dir.exists() && dir.mkdirs();
        String[] names = {"1cache", "Fcache", "Tcache", "Vold", "keep", "V1.0", "Flater"};
        try {
            // Only the first five names are created here; V1.0 is left for the app to write and
            // Flater for the second start.
            for (int i = 0; i < 5; i++)
                new File(dir, names[i]).createNewFile();
            start();
            // The first start removes the three cache files, keeps Vold and keep, and writes V1.0.
            assertFalse(new File(dir, "1cache").exists() || new File(dir, "Fcache").exists() || new File(dir, "Tcache").exists());
            assertTrue(new File(dir, "Vold").exists() && new File(dir, "keep").exists() && new File(dir, "V1.0").exists());

            // the marker of this version is there now: a second start deletes nothing
            new File(dir, "Flater").createNewFile();
            start();
            // Flater survives because V1.0 is now present.
            assertTrue(new File(dir, "Flater").exists());
        } finally {
            for (String name : names)
                new File(dir, name).delete();
            // Walks from dir up to and including top, removing each directory this test made;
            // delete() removes a directory only when it is empty.
            for (File made = dir; madeDir && !made.equals(top.getParentFile()); made = made.getParentFile())
                made.delete();
        }
    }

    @Test
    public void bannerHidesShowsAndMovesToTheHalfOfTheScreenAsked() {
        SingActivity activity = start();
        SingActivity.setAdBannerVisible(false);
        idle();
        assertEquals(View.INVISIBLE, SingActivity.adSageLayout.getVisibility());
        SingActivity.setAdBannerVisible(true);
        idle();
        assertEquals(View.VISIBLE, SingActivity.adSageLayout.getVisibility());

        // One pixel below the middle moves the banner to the lower container: with a height of
        // 800, y 401 goes to adLayoutdown and y 400 goes back to adLayout.
        SingActivity.setAdBannerPos(0, SingActivity.ScreenHeight / 2 + 1);
        idle();
        assertSame(activity.findViewById(R.id.adLayoutdown), SingActivity.adSageLayout.getParent());
        SingActivity.setAdBannerPos(0, SingActivity.ScreenHeight / 2);
        idle();
        assertSame(activity.findViewById(R.id.adLayout), SingActivity.adSageLayout.getParent());
    }

    @Test
    public void inputScreensGetSlotsFilledInCallOrderAndMovedByIndex() {
        start();
        SingActivity.setMainPlaceCreateGameShow(1);
        // Entering STATE_SIGNIN resets the create-game flag to 0 and builds five empty input
        // slots.
        SingActivity.setState(SingActivity.STATE_SIGNIN);
        assertEquals(0, SingActivity.s_isMainPlaceCreateGameShow);
        assertEquals(5, SingActivity.alertInfo.length);

        // Slots fill in call order, so the password screen lands in slot 1.
        SingActivity.initInputInfo(10, 20, 200, 40, "Name", "Your name", SingActivity.TSALERT_INPUT_USER_NAME);
        SingActivity.initInputInfo(10, 80, 200, 40, "Password", "Your password", SingActivity.TSALERT_INPUT_PASS_WORD);
        assertEquals("Password", SingActivity.alertInfo[1].m_title);
        SingActivity.setInputAlertPos(1, 30, 90);
        // Moving slot 2, which no call filled, leaves it null rather than creating it.
        SingActivity.setInputAlertPos(2, 30, 150);
        assertEquals(30, SingActivity.alertInfo[1].m_x);
        assertEquals(90, SingActivity.alertInfo[1].m_y);
        assertNull(SingActivity.alertInfo[2]);

        // Moving on to the next state drops the slots, and alertInfo goes back to null.
        SingActivity.setState(SingActivity.STATE_SIGNIN + 1);
        assertNull(SingActivity.alertInfo);
    }
}
