package com.valvidor.docamera.upload;

/**
 * The photo's file is written (path), or could not be (null).
 */
public interface PhotoUploadListener {
    void onPhotoSaved(String path);
}
