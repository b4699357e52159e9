/*
 * Reports a confirmed single tap on a swipeable card to actionListener as selection of the bound
 * recipe id; a drag past the slop cancels the detector first, so a drag yields no tap.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/*package*/ class SwipeTapListener extends GestureDetector.SimpleOnGestureListener {

    final RecipeSwipeTouchListener touchListener;
    final PersonalRecipeAdapter adapter;
    final String recipeId;

    SwipeTapListener(RecipeSwipeTouchListener touchListener, PersonalRecipeAdapter adapter, String recipeId) {
        this.touchListener = touchListener;
        this.adapter = adapter;
        this.recipeId = recipeId;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        touchListener.actionListener.onRecipeSelected(recipeId);
        return true;
    }
}
