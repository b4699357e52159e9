/*
 * Finishes the slide-back started by removeRecipe: when the content view's animation ends, the
 * card, its delete button and its background return to rest through resetCardViews.
 */
package com.valvidor.lib.dolib.adapter;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/*package*/ class ResetAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final PersonalRecipeAdapter adapter;
    final PersonalRecipeViewHolder holder;

    ResetAnimatorListener(PersonalRecipeAdapter adapter, PersonalRecipeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(View view) {
        PersonalRecipeAdapter.resetCardViews(view, holder.deleteButton, holder.dummyBackground);
    }
}
