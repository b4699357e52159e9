/*
 * On each tap of the filter button, cycles the preview's filter and passes the returned label to
 * animateFilterName.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final CameraPagerController controller;

    FilterClickListener(CameraPagerController cameraPagerController) {
        this.controller = cameraPagerController;
    }

    @Override
    public void onClick(View view) {
        this.controller.animateFilterName(this.controller.cameraPreview.cycleFilter());
    }
}
