/*
 * Forwards clicks on the nux container to recipeCallback only in nux state 2; in any other state
 * it ignores them.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

class NuxClickListener implements View.OnClickListener{
    final CameraPagerRecipeController controller;

    NuxClickListener(CameraPagerRecipeController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.nuxState == 2) {
            controller.recipeCallback.onNuxButtonClicked();
        }
    }
}
