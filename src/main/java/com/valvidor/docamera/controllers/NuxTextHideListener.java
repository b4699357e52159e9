/*
 * Runs when the nux text's fade-out ends. It removes the text from layout and strips the click
 * container's listener and clickability, so NuxClickListener can no longer fire.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NuxTextHideListener extends AnimatorListenerAdapter {

    final CameraPagerRecipeController controller;
    final View view;

    NuxTextHideListener(CameraPagerRecipeController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        controller.nuxClickContainer.setOnClickListener(null);
        controller.nuxClickContainer.setClickable(false);
    }
}
