/*
 * Sets the filter caption's text and color from its FilterLabel when the fade-in built by
 * animateFilterName starts, so the new label is what fades in.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valvidor.docamera.filter.FilterLabel;

class CaptionAnimatorListener extends AnimatorListenerAdapter {
    final CameraPagerController controller;
    final FilterLabel filterLabel;

    CaptionAnimatorListener(CameraPagerController cameraPagerController, FilterLabel filterLabel) {
        this.controller = cameraPagerController;
        this.filterLabel = filterLabel;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.controller.filterName.setText(this.filterLabel.label);
        this.controller.filterName.setTextColor(this.filterLabel.color);
    }
}
