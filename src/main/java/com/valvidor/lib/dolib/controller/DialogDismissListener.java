/*
 * Clears the banner's dialog field on dismissal, which is what makes isDialogShowing report false
 * again.
 */
package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.controller.OverlayListener;

class DialogDismissListener implements OverlayListener {
    final RecommendationBannerController banner;

    DialogDismissListener(RecommendationBannerController owner) {
        this.banner = owner;
    }

    @Override
    public void onDismiss() {
        banner.dialog = null;
    }
}
