/*
 * Receives swipe, empty-card, recipe and channel events raised by the personal recipe list's
 * listeners.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

public interface RecipeActionListener {
    void onSwipeStarted(View view);

    void onSwipeStateChanged(boolean active);

    void onEmptyCardClick();

    void onRecipeSelected(String id);

    void onChannelClick(String id, int color);
}
