/*
 * Base for preview filters: holds a texture target and fragment shader, and on the first
 * getProgram call compiles them with a fixed vertex shader into a GL program whose handle is
 * cached, with -1 meaning none. getProgram and releaseProgram issue GL calls, so they need a
 * thread with a current GL context; after releaseProgram the next getProgram compiles again.
 * Subclasses also supply a ColorMatrix for CPU use.
 */
package com.valvidor.docamera.filter;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import com.valvidor.docamera.gl.GlUtil;

public abstract class GlFilter {

    private final int textureTarget;
    private final String fragmentShaderSource;
    private int programHandle = -1;

    public GlFilter(int textureTarget, String fragmentShaderSource) {
        this.textureTarget = textureTarget;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public int getTextureTarget() {
        return textureTarget;
    }

    public int getProgram() {
        if (programHandle < 0) {
            // Positions go through uMVPMatrix and texture coordinates through uTexMatrix, passing
            // vTextureCoord to the fragment shader.
            String vertexShader =
                    "uniform mat4 uMVPMatrix;\n"
                            + "uniform mat4 uTexMatrix;\n"
                            + "attribute vec4 aPosition;\n"
                            + "attribute vec4 aTextureCoord;\n"
                            + "varying vec2 vTextureCoord;\n"
                            + "void main() {\n"
                            + "    gl_Position = uMVPMatrix * aPosition;\n"
                            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                            + "}\n";
            programHandle = GlUtil.createProgram(vertexShader, fragmentShaderSource);
        }
        return programHandle;
    }

    public void releaseProgram() {
        GLES20.glDeleteProgram(programHandle);
        programHandle = -1;
    }

    public abstract ColorMatrix getColorMatrix();

    /**
     * Two filters are equal when their shader sources match, whatever their class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GlFilter)) {
            return false;
        } else {
            return fragmentShaderSource.equals(((GlFilter) o).fragmentShaderSource);
        }
    }

    @Override
    public int hashCode() {
        return fragmentShaderSource.hashCode();
    }
}
