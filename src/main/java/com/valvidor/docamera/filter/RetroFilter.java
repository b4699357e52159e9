/*
 * Warm retro tint for preview and stills: each channel is a weighted mix of all three plus a fixed
 * lift, with blue weighted down to 0.52 and alpha kept.
 */
package com.valvidor.docamera.filter;

import android.graphics.ColorMatrix;
import android.opengl.GLES11Ext;

public class RetroFilter extends GlFilter {

    private static final String RETRO_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    vec4 tc = texture2D(sTexture, vTextureCoord);\n" +
                    "    float r = tc.r * 0.87 + tc.g * 0.13 + tc.b * 0.13 + 50.0 / 255.0;\n" +
                    "    float g = tc.r * 0.13 + tc.g * 0.76 + tc.b * 0.13 + 50.0 / 255.0;\n" +
                    "    float b = tc.r * 0.13 + tc.g * 0.13 + tc.b * 0.52 + 50.0 / 255.0;\n" +
                    "    gl_FragColor = vec4(r, g, b, tc.w);\n" +
                    "}\n";

    public RetroFilter() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, RETRO_FRAGMENT_SHADER);
    }

    @Override
    public ColorMatrix getColorMatrix() {
        // ColorMatrix offsets use the 0-255 scale, so 50 here equals the shader's 50.0 / 255.0.
        // Example: grey 100 gives r = 100 * 1.13 + 50 = 163, g = 152, b = 128.
        return new ColorMatrix(new float[]{
                0.87f, 0.13f, 0.13f, 0, 50,
                0.13f, 0.76f, 0.13f, 0, 50,
                0.13f, 0.13f, 0.52f, 0, 50,
                0, 0, 0, 1, 0
        });
    }
}
