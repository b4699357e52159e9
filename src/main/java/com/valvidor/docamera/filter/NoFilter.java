/*
 * Provides the unfiltered look in both forms that filters supply: a shader that copies each
 * sampled camera texel unchanged, and an identity ColorMatrix.
 */
package com.valvidor.docamera.filter;

import android.graphics.ColorMatrix;
import android.opengl.GLES11Ext;

/**
 * The "off" filter: the camera image as it is, in the preview and in saved photos.
 */
public class NoFilter extends GlFilter {

    /**
     * The shader still needs the OES extension line and the external sampler, because camera
     * frames are always sampled from an external texture.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    public NoFilter() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, FRAGMENT_SHADER);
    }

    @Override
    public ColorMatrix getColorMatrix() {
        // A new ColorMatrix is the identity, so applying it leaves every pixel unchanged.
        return new ColorMatrix();
    }
}
