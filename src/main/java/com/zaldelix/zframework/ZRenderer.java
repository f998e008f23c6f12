/*
 * GLSurfaceView calls the three Renderer methods on its GL thread, and each forwards straight to a
 * native function. onTouchEvent and onSensorChanged are not Android callbacks here, so whoever
 * owns the renderer must call them. jniManager must be set before the first surface is created,
 * since nativeInit receives whatever it holds then.
 */
package com.zaldelix.zframework;

import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL callbacks, input and lifecycle events to the native engine. The engine reaches the
 * Java services through jniManager, which it gets with the first surface.
 */
public class ZRenderer implements GLSurfaceView.Renderer {
	public ZJNIManager jniManager;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Called again whenever the GL context is recreated, so nativeInit can run more than once
		// per renderer.
		nativeInit(jniManager);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Only the masked action and the first pointer's position reach the engine, so the
		// coordinates of a second finger are never passed on.
		return nativeTouch(event.getActionMasked(), event.getX(), event.getY());
	}

	public void onSensorChanged(SensorEvent event) {
		// values[0], values[1] and values[2] are passed in order as x, y and z.
		nativeAccelerometer(event.values[0], event.values[1], event.values[2]);
	}

	native void nativeInit(ZJNIManager jniManager);
	native void nativeResize(int width, int height);
	native void nativeRender();
	native boolean nativeTouch(int action, float x, float y);
	native void nativeAccelerometer(float x, float y, float z);

	/**
	 * Public, so code in other packages can call them; the GL and input natives above are
	 * package-private.
	 */
	public native boolean nativeBackPressed();
	public native void nativeMenuPressed();
	public native void nativeOnPause();
	public native void nativeOnResume();
	public native void nativeOnDestroy();
	public native void nativeSaveState(Bundle state);
	public native void nativeRestoreState(Bundle state);
}
