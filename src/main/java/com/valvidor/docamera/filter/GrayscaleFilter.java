/*
 * Provides a grey-scale look in two matching forms: a GLSL fragment shader that samples the
 * camera's external texture, and a ColorMatrix whose rows compute the same weighted sum for
 * bitmaps.
 */
package com.valvidor.docamera.filter;

import android.graphics.ColorMatrix;
import android.opengl.GLES11Ext;

/**
 * Luminance (0.299 R + 0.587 G + 0.114 B) in all three channels; the shader is used for the
 * preview and the ColorMatrix for saved bitmaps.
 */
public class GrayscaleFilter extends GlFilter {

    /**
     * The shader writes the one weighted value to red, green and blue and keeps the sampled alpha
     * (tc.w), so pure red (1,0,0) becomes grey 0.299.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    vec4 tc = texture2D(sTexture, vTextureCoord);\n" +
                    "    float y = tc.r * 0.299 + tc.g * 0.587 + tc.b * 0.114;\n" +
                    "    gl_FragColor = vec4(y, y, y, tc.w);\n" +
                    "}\n";

    /**
     * The external OES target matches the samplerExternalOES uniform that the shader declares.
     */
    public GrayscaleFilter() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, FRAGMENT_SHADER);
    }

    @Override
    public ColorMatrix getColorMatrix() {
        // Rows give the output R, G, B and A over the columns R, G, B, A and offset; the first
        // three rows are the same weighted sum, and the last row passes alpha through unchanged.
        return new ColorMatrix(new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0
        });
    }
}
