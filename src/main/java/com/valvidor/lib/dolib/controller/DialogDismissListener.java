package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.controller.DismissListener;

class DialogDismissListener implements DismissListener {
    final RecommendationBannerController banner;

    DialogDismissListener(RecommendationBannerController owner) {
        this.banner = owner;
    }

    @Override
    public void onDismissed() {
        // Clearing the field is what makes isDialogShowing report false.
        banner.dialog = null;
    }
}
