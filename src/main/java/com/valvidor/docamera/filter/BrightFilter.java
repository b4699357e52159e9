/*
 * Brightness filter for the camera preview: the fragment shader samples the external OES texture
 * and gives each channel its own contrast factor plus 0.09 of each other channel, and
 * getColorMatrix returns the same mix for still images.
 */
package com.valvidor.docamera.filter;

import android.graphics.ColorMatrix;
import android.opengl.GLES11Ext;

public class BrightFilter extends GlFilter {

    private static final String BRIGHT_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    vec4 tc = texture2D(sTexture, vTextureCoord);\n" +
                    "    float contrast = 0.15;\n" +
                    "    float factor = (1.02 * (contrast + 1.0)) / (1.0 * (1.02 - contrast)) * 0.85;\n" +
                    "    float r = tc.r * factor + tc.g * 0.09 + tc.b * 0.09;\n" +
                    "    float g = tc.r * 0.09 + tc.g * factor + tc.b * 0.09;\n" +
                    "    float b = tc.r * 0.09 + tc.g * 0.09 + tc.b * factor;\n" +
                    "    gl_FragColor = vec4(r, g, b, 1.0);\n" +
                    "}\n";

    public BrightFilter() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, BRIGHT_FRAGMENT_SHADER);
    }

    @Override
    public ColorMatrix getColorMatrix() {
        // same contrast factor as computed in the fragment shader
        float factor = 1.3482759f * 0.85f;
        // 1.02 * 1.15 / (1.02 - 0.15) = 1.173 / 0.87 ≈ 1.3482759, times 0.85 ≈ 1.146. The shader
        // writes alpha 1.0, while this matrix passes the source alpha through.
        return new ColorMatrix(new float[]{
                factor, 0.09f, 0.09f, 0, 0,
                0.09f, factor, 0.09f, 0, 0,
                0.09f, 0.09f, factor, 0, 0,
                0, 0, 0, 1, 0
                });
    }
}
