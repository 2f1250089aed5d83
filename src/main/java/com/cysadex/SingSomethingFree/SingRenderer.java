/*
 * Hands a GLSurfaceView's renderer callbacks to native code. The first surface creation calls
 * native init with the stored screen size and keeps the GL object in static state; later creations
 * only log if that object changed. A surface change calls native initOpenGL unless the activity's
 * dialog flag is set, and each frame calls native Render while the activity isn't paused.
 */
package com.cysadex.SingSomethingFree;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

class SingRenderer implements GLSurfaceView.Renderer {

	public SingRenderer(int width, int height) {
		this.screen_height = height;
		this.screen_width = width;
	}

	int screen_width = 0;
	int screen_height = 0;

	public static boolean s_openGL_init = false;
	static GL10 s_gl;

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		SingActivity.LOGW("Sing", "on SurfaceCreated GL10:" + gl);
		// The flag is static, so init runs once per process even if a new renderer instance is
		// created.
		if (s_openGL_init == false) {
			init(this.screen_width, this.screen_height);
			s_gl = gl;
		} else {
			if (s_gl != gl)
				SingActivity.LOGW("Sing", "--OpenGL changed!!!!");
		}

		s_openGL_init = true;
	}

	public void onDrawFrame(GL10 gl) {

		// Exceptions from Render are printed and swallowed, so one failed frame does not end the
		// render thread.
		try {
			if (false == SingActivity.m_isPause) {
				if(SingActivity.s_isDialog_Show)
				{
				}
				Render();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		SingActivity.LOGW("Sing", "on onSurfaceChanged GL10:" + gl);
		
		if(SingActivity.s_isDialog_Show)
		{
		}
		else
		initOpenGL();
	}

	public static int CallMe(int i) {
		return 10;
	}

	static public void swapEGLBuffers() {
		// Uses the EGL display and read surface current on the calling thread, so this must run on
		// the thread that owns the GL context.
		EGL10 egl = (EGL10) EGLContext.getEGL();
		egl.eglSwapBuffers(egl.eglGetCurrentDisplay(), egl.eglGetCurrentSurface(EGL10.EGL_READ));
	}

	public static native void init(int width, int height);

	public static native synchronized void Resize(int width, int height);

	public static native synchronized void Done();

	public static native void initOpenGL();

	public static native synchronized void Render();

}
