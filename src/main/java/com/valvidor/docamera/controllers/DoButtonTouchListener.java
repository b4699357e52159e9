/*
 * Forwards the do button's touch-area events to the pager controller's recipeCallback. The release
 * event also carries the recipe id and color captured when this listener was built.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

import com.valvidor.docamera.R;
import com.valvidor.lib.dolib.view.TouchArea;
import com.valvidor.lib.dolib.view.listener.TouchAreaAdapter;

class DoButtonTouchListener extends TouchAreaAdapter{

    final CameraPagerRecipeController controller;
    final String recipeId;
    final int color;

    DoButtonTouchListener(CameraPagerRecipeController controller, String recipeId, int color) {
        this.controller = controller;
        this.recipeId = recipeId;
        this.color = color;
    }

    @Override
    public void onTouchAreaChanged(TouchArea originArea) {
        controller.recipeCallback.onTouchAreaChanged(originArea);
    }

    @Override
    public void onTouchAreaReleased(TouchArea originArea) {
        controller.recipeCallback.onTouchAreaReleased(originArea, recipeId, color);
    }

    @Override
    public void onActionDown() {
        // In nux state 1, the nux text is hidden at once on press, before the press is reported.
        if (controller.nuxState == 1) {
            controller.findView(R.id.camera_pager_recipe_nux_button_text).setVisibility(View.GONE);
        }
        controller.recipeCallback.onDoButtonPressed();
    }
}
