package com.valvidor.lib.dolib.adapter;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/*package*/ class SwipeAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * Used by resetSwipe. onAnimationStart unpresses and disables the card so it takes no touches; onAnimationEnd runs
     * resetCardViews, which enables it again.
     */
    final PersonalRecipeAdapter adapter;
    final PersonalRecipeViewHolder holder;

    SwipeAnimatorListener(PersonalRecipeAdapter adapter, PersonalRecipeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(View view) {
        view.setPressed(false);
        view.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(View view) {
        PersonalRecipeAdapter.resetCardViews(view, holder.deleteButton, holder.dummyBackground);
    }
}
