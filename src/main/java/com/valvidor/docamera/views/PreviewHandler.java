/*
 * Bound to the main looper, so messages sent from the GL thread are handled on the UI thread. Each
 * send wraps its object in a message tagged with a kind code, and handleMessage dispatches on that
 * code to the preview. The preview is held weakly, and messages that arrive after it is gone are
 * dropped.
 */
package com.valvidor.docamera.views;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Carries the renderer's results from the GL thread to the preview on the main thread: the
 * surface texture the camera draws into, and captured frames.
 */
public class PreviewHandler extends Handler {

    /**
     * These codes only tell message kinds apart within this handler.
     */
    private static final int MSG_SURFACE_TEXTURE = 1;
    private static final int MSG_BITMAP = 2;

    /**
     * The weak reference lets the preview be collected while messages for it are still queued.
     */
    private final WeakReference<CameraPreview> previewRef;

    public PreviewHandler(CameraPreview preview) {
        // The main looper is given explicitly, so messages reach the UI thread whichever thread
        // builds the handler.
        super(Looper.getMainLooper());
        this.previewRef = new WeakReference<CameraPreview>(preview);
    }

    public void sendSurfaceTexture(SurfaceTexture surfaceTexture) {
        obtainMessage(MSG_SURFACE_TEXTURE, surfaceTexture).sendToTarget();
    }

    public void sendBitmap(Bitmap bitmap) {
        obtainMessage(MSG_BITMAP, bitmap).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        CameraPreview preview = previewRef.get();
        if (preview == null) {
            return;
        }
        // Unknown codes fall through and are ignored.
        switch (msg.what) {
            case MSG_SURFACE_TEXTURE:
                preview.onSurfaceTextureReady((SurfaceTexture) msg.obj);
                break;
            case MSG_BITMAP:
                preview.deliverBitmap((Bitmap) msg.obj);
                break;
        }
    }
}
