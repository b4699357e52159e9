/*
 * Finishes a swipe that sprang back on ACTION_UP: once the card's slide to 0 ends, resetCardViews
 * restores it, using the touch listener's delete button and background.
 */
package com.valvidor.lib.dolib.adapter;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/*package*/ class SwipeResetListener extends ViewPropertyAnimatorListenerAdapter {

    final RecipeSwipeTouchListener touchListener;

    SwipeResetListener(RecipeSwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(View view) {
        PersonalRecipeAdapter.resetCardViews(view, touchListener.deleteButton, touchListener.dummyBackground);
    }
}
