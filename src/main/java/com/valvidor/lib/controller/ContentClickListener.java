package com.valvidor.lib.controller;

import android.view.View;

class ContentClickListener implements View.OnClickListener {

    final OverlayDialog overlay;

    ContentClickListener(OverlayDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // Taps inside the content are taken here so they do not reach the backdrop.
    }
}
