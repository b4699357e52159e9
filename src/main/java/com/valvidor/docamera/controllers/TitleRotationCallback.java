/*
 * Repositions the title whenever the orientation changes. At 0 or 180 it animates the title back
 * to no offset. At any other orientation it animates to the saved deltaY and a sideways shift of
 * +top at 270 or −top otherwise; deltaY stays the value measured when the callback was created.
 */
package com.valvidor.docamera.controllers;

class TitleRotationCallback implements com.valvidor.docamera.RotationCallback {
    final TitleLayoutRunnable runnable;
    final float deltaY;

    TitleRotationCallback(TitleLayoutRunnable runnable, float deltaY) {
        this.runnable = runnable;
        this.deltaY = deltaY;
    }

    @Override
    public void onRotationChanged(int orientation) {
        if (orientation == 0 || orientation == 180) {
            runnable.controller.recipeNameView.animate().translationY(0).translationX(0).start();
        } else {
            float deltaX = orientation == 270 ? runnable.controller.recipeNameView.getTop() : -runnable.controller.recipeNameView.getTop();
            runnable.controller.recipeNameView.animate().translationY(deltaY).translationX(deltaX).start();
        }
    }
}
