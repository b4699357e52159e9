/*
 * Builds a GLES 2 program from vertex and fragment source. Each shader is compiled and checked,
 * then both are attached and the program is linked. Any failure is logged under the app's tag and
 * yields 0.
 */
package com.valvidor.docamera.gl;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles and links GLES 2 shader programs. Needs a current GL context on the calling thread.
 */
public final class GlUtil {

    private static final String TAG = "Do-Camera";

    private GlUtil() {
    }

    /**
     * Returns the program handle, or 0 when a shader does not compile or the program does not
     * link.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // If the vertex shader fails, the method returns before the fragment shader is compiled.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // The info log is read before the program is deleted, because it cannot be read
        // afterwards.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Returns the shader handle, or 0 on failure; the log names the shader type by its GL constant
     * value.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A compile status of 0 means failure; the shader is deleted so that a failed handle is
        // never returned.
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
