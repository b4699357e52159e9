/*
 * Handles the keyboard action key for the search field: the search action restarts the search
 * through the controller, then hides the soft keyboard.
 */
package com.valvidor.lib.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search key searches at once and hides the keyboard.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchController controller;

    SearchEditorActionListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false so the field's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        controller.restartSearch();
        // The field's window token tells the input method service which window's keyboard to hide.
        InputMethodManager manager = (InputMethodManager) controller.activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }
}
