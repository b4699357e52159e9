/*
 * Hides the banner's widget dialog from its OK button; the banner's dialog field must be set when
 * tapped.
 */
package com.valvidor.lib.dolib.controller;

import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
    final RecommendationBannerController banner;

    DialogOkClickListener(RecommendationBannerController owner) {
        this.banner = owner;
    }

    @Override
    public void onClick(View v) {
        banner.dialog.hide();
    }
}
