// Stand-in for the device's GL display surface (android.opengl.GLSurfaceView under Robolectric): the surface exists once the view is laid out (and again after a pause), and the renderer runs on the main thread. GLES calls are Robolectric's no-ops, so a frame draws nothing and reads back blank.
package com.valvidor.docamera.device;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGlSurface extends ShadowGLSurfaceView {

	@RealObject
	private GLSurfaceView view;

	private GLSurfaceView.Renderer renderer;
	private boolean surfaceCreated;
	private boolean renderPending;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				int width = right - left;
				int height = bottom - top;
				if (width > 0 && height > 0 && (width != oldRight - oldLeft || height != oldBottom - oldTop
						|| !surfaceCreated)) {
					surfaceChanged(width, height);
				}
			}
		});
	}

	private void surfaceChanged(int width, int height) {
		if (!surfaceCreated) {
			surfaceCreated = true;
			renderer.onSurfaceCreated(null, null);
		}
		renderer.onSurfaceChanged(null, width, height);
		requestRender();
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	/**
	 * As on a device, pausing loses the GL surface; resuming creates it again.
	 */
	@Implementation
	protected void onPause() {
		surfaceCreated = false;
	}

	@Implementation
	protected void onResume() {
		if (renderer != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (!surfaceCreated && view.getWidth() > 0 && view.getHeight() > 0) {
						surfaceChanged(view.getWidth(), view.getHeight());
					}
				}
			});
		}
	}

	@Implementation
	protected void requestRender() {
		if (!surfaceCreated || renderPending) {
			return;
		}
		renderPending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				renderPending = false;
				renderer.onDrawFrame(null);
			}
		});
	}
}
