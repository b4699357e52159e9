package com.valvidor.lib.controller;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final OverlayDialog overlay;

    DismissClickListener(OverlayDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // A tap on the backdrop outside the content closes the dialog.
        overlay.hide();
    }
}
