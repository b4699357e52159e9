/*
 * Runs on the GLSurfaceView's render thread. onSurfaceCreated makes the external texture and its
 * SurfaceTexture and posts the SurfaceTexture through PreviewHandler. onDrawFrame latches the
 * newest camera frame and draws it as a full-screen quad with the current filter's program, and
 * any pending capture is read back after that draw. The filter and the capture request are set
 * from other threads and picked up on the next frame. A replaced filter's program is released here
 * on the GL thread, never where the filter is set.
 */
package com.valvidor.docamera.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.valvidor.docamera.FilterStore;
import com.valvidor.docamera.filter.GlFilter;
import com.valvidor.docamera.views.PreviewHandler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera's frames, which arrive in an external (OES) texture, through the current filter
 * onto the GL surface. A requested capture reads the next drawn frame back into a bitmap. The
 * filter starts as the stored choice.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {

    /**
     * Two triangles in strip order that cover all of clip space, with corners (-1,-1), (1,-1),
     * (-1,1) and (1,1).
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Maps the whole texture onto the quad's corners; the SurfaceTexture's own transform is
     * applied on top of this through uTexMatrix.
     */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Receives the SurfaceTexture and the captured bitmaps and passes them on to the main thread.
     */
    private final PreviewHandler handler;
    private final FloatBuffer vertexBuffer = asBuffer(VERTICES);
    private final FloatBuffer textureBuffer = asBuffer(TEXTURE_COORDS);
    /**
     * Stays identity because the quad already fills the viewport.
     */
    private final float[] mvpMatrix = new float[16];
    /**
     * Refilled on each frame from the SurfaceTexture, which supplies the transform for the latest
     * latched camera image.
     */
    private final float[] textureMatrix = new float[16];

    /**
     * Volatile, so a filter set from another thread is seen by the render thread on its next
     * frame.
     */
    private volatile GlFilter filter;
    /**
     * The filter whose program was last used. Only the render thread touches it, so the previous
     * program can be released there when the filter changes.
     */
    private GlFilter drawnFilter;
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private int captureWidth;
    private int captureHeight;
    /**
     * Set by requestCapture and cleared by the render thread once it has read a frame back.
     */
    private volatile boolean captureRequested;

    public FilterRenderer(Context context, PreviewHandler handler) {
        this.handler = handler;
        this.filter = FilterStore.loadFilter(context);
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        // One texture name receives all camera frames; the parameters below give linear sampling
        // and clamp at the edges.
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A new context has none of the old programs.
        drawnFilter = null;
        // The SurfaceTexture is created on the GL thread with the new context current, then handed
        // to the main thread so the camera can be pointed at it.
        surfaceTexture = new SurfaceTexture(textureId);
        handler.sendSurfaceTexture(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport follows the surface, so the quad stretches to whatever size the surface
        // has.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GlFilter current = filter;
        // The old program is released only when the filter has actually changed; on the first
        // frame after a new context drawnFilter is null, so nothing is released.
        if (drawnFilter != null && drawnFilter != current) {
            drawnFilter.releaseProgram();
        }
        drawnFilter = current;

        // updateTexImage latches the newest camera frame and must run on the thread that owns the
        // context. The transform is read after it because the transform belongs to the latched
        // frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(textureMatrix);

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int program = current.getProgram();
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(current.getTextureTarget(), textureId);
        // Uniform and attribute locations are looked up by name on every frame, so each filter's
        // shaders must declare uMVPMatrix, uTexMatrix, aPosition and aTextureCoord.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, textureMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        int textureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        // The four vertices, drawn as a strip, form the quad's two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(textureCoord);

        // The read-back runs after the draw and before GLSurfaceView swaps buffers, so
        // glReadPixels sees this frame.
        if (captureRequested) {
            captureRequested = false;
            handler.sendBitmap(readPixels(captureWidth, captureHeight));
        }
    }

    /**
     * GL rows run bottom-up in RGBA; bitmap rows run top-down in ARGB.
     */
    private static Bitmap readPixels(int width, int height) {
        // Four bytes per pixel; for example, 1080 x 1920 needs 8,294,400 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row y of the GL buffer becomes row height-1-y of the bitmap; with a height of 4, GL
            // row 0 lands in bitmap row 3.
            int row = (height - 1 - y) * width;
            for (int x = 0; x < width; x++) {
                int offset = (y * width + x) * 4;
                int r = buffer.get(offset) & 0xff;
                int g = buffer.get(offset + 1) & 0xff;
                int b = buffer.get(offset + 2) & 0xff;
                int a = buffer.get(offset + 3) & 0xff;
                // Repacks the RGBA bytes into an ARGB int; the bytes (0x10, 0x20, 0x30, 0xff)
                // become 0xff102030.
                pixels[row + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static FloatBuffer asBuffer(float[] values) {
        // Direct native-order buffers are what glVertexAttribPointer reads from; the position is
        // reset to 0 so reading starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * The camera's frames arrive in the surface texture at the preview size; the drawing scales
     * them to the surface.
     */
    public void setPreviewSize(int width, int height) {
        // Needs onSurfaceCreated to have run first; before that, surfaceTexture is null.
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    /**
     * The next drawn frame is read back at this size and handed to the preview.
     */
    public void requestCapture(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
        // The flag is written last, so the size is already set when the render thread reads the
        // volatile flag as true.
        this.captureRequested = true;
    }

    public GlFilter getFilter() {
        return filter;
    }

    /**
     * Takes effect on the next frame.
     */
    public void setFilter(GlFilter filter) {
        // The old filter's program is not released here but by onDrawFrame on the render thread.
        this.filter = filter;
    }
}
