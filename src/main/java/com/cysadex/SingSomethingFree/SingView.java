package com.cysadex.SingSomethingFree;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SingView extends GLSurfaceView {

	public SingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// SingActivity.onCreate reads the screen size before the layout is inflated.
		setRenderer(new SingRenderer(SingActivity.ScreenWidth, SingActivity.ScreenHeight));
	}
}
