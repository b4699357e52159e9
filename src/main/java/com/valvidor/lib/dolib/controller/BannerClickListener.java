/*
 * Routes a tap on the banner's promo area by the banner's current type: WIDGET opens the widget
 * dialog, HOVERING opens hovering settings, and other types do nothing.
 */
package com.valvidor.lib.dolib.controller;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final RecommendationBannerController banner;

    BannerClickListener(RecommendationBannerController owner) {
        this.banner = owner;
    }

    @Override
    public void onClick(View v) {
        if (BannerType.WIDGET.equals(banner.type)) {
            banner.showWidgetDialog();
        } else if (BannerType.HOVERING.equals(banner.type)) {
            banner.openHoveringSettings();
        }
    }
}
