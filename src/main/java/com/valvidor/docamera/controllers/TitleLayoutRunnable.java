/*
 * Places the recipe title for the current rotation once the title has been laid out. It measures
 * how far the title's center lies above the screen's middle and registers a TitleRotationCallback
 * that carries that offset. At 90 or 270 degrees it moves the title right away.
 */
package com.valvidor.docamera.controllers;

import com.valvidor.lib.DisplayUtils;

class TitleLayoutRunnable implements Runnable {

    final CameraPagerRecipeController controller;

    TitleLayoutRunnable(CameraPagerRecipeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        float halfScreenHeight = DisplayUtils.getScreenHeight(controller.recipeNameView.getContext()) / 2.0f;
        // For example, screen 1920 px, top 200 and height 100 give center 250 and deltaY 960 − 250
        // = 710; height / 2 is integer division.
        float titleCenterY = controller.recipeNameView.getTop() + controller.recipeNameView.getHeight() / 2;
        final float deltaY = halfScreenHeight - titleCenterY;

        controller.orientationManager.trackView(controller.recipeNameView, new TitleRotationCallback(this, deltaY));
        controller.recipeNameView.setRotation(controller.orientationManager.getOrientation());

        if (controller.recipeNameView.getRotation() == 270 || controller.recipeNameView.getRotation() == 90) {
            controller.recipeNameView.setTranslationY(deltaY);
            // The sideways shift is +top at 270 and −top at 90.
            float deltaX = controller.recipeNameView.getRotation() == 270 ? controller.recipeNameView.getTop() : -controller.recipeNameView.getTop();
            controller.recipeNameView.setTranslationX(deltaX);
        }
    }
}
