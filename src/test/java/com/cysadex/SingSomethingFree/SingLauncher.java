/*
 * Runs the app on the desktop rather than checking it. It brings SingActivity up under
 * Robolectric, prints the screen size and the view tree, then runs pause, resume and destroy.
 * print() walks the tree depth-first, indenting two spaces a level.
 */
package com.cysadex.SingSomethingFree;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app: mvn -q test -Dtest=SingLauncher */
@RunWith(RobolectricTestRunner.class)
public class SingLauncher {

    @Test
    public void start() {
        ActivityController<SingActivity> controller = Robolectric.buildActivity(SingActivity.class).setup();
        System.out.println("screen " + SingActivity.ScreenWidth + "x" + SingActivity.ScreenHeight);
        print(controller.get().getWindow().getDecorView().findViewById(android.R.id.content), "");
        controller.pause().resume().destroy();
    }

    private static void print(View view, String indent) {
        // Views without an id print only their class, while the others add their full resource
        // name.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceName(view.getId());
        System.out.println(indent + view.getClass().getName() + id);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
