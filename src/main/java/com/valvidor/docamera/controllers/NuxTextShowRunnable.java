/*
 * Runs 300 ms after startNuxAnimation. It shows the nux click container, hides the title at once
 * by zeroing its alpha, and fades the nux text from 0 to 1 over 600 ms.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

import com.valvidor.docamera.R;

class NuxTextShowRunnable implements Runnable {

    final CameraPagerRecipeController controller;

    NuxTextShowRunnable(CameraPagerRecipeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.findView(R.id.camera_pager_recipe_nux_click_container).setVisibility(View.VISIBLE);
        controller.recipeNameView.setAlpha(0);

        View nuxText = controller.findView(R.id.camera_pager_recipe_nux_button_text);
        nuxText.setVisibility(View.VISIBLE);
        nuxText.setAlpha(0);
        nuxText.animate()
                .alpha(1)
                .setDuration(600)
                .start();
    }
}
