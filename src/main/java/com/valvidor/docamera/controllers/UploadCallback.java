/*
 * Receives the saved path from PhotoUploadTask and reloads the gallery thumbnail from that file
 * through the controller's thumbnailTarget; a null path leaves the thumbnail unchanged.
 */
package com.valvidor.docamera.controllers;

import com.valvidor.docamera.upload.PhotoUploadListener;
import com.valvidor.lib.images.ImageLoader;

class UploadCallback implements PhotoUploadListener {
    final CameraPagerController controller;

    UploadCallback(CameraPagerController cameraPagerController) {
        this.controller = cameraPagerController;
    }

    @Override
    public void onPhotoSaved(String path) {
        if (path != null) {
            ImageLoader.load(this.controller.activity, this.controller.thumbnailTarget, "file:" + path, true);
        }
    }
}
