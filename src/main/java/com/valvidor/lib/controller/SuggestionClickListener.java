/*
 * Puts a tapped suggestion's text into the search field, moves the cursor to its end, searches at
 * once and hides the soft keyboard.
 */
package com.valvidor.lib.controller;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SuggestionClickListener implements View.OnClickListener {

    final SearchController controller;
    final TextView suggestionView;

    SuggestionClickListener(SearchController controller, TextView suggestionView) {
        this.controller = controller;
        this.suggestionView = suggestionView;
    }

    @Override
    public void onClick(View view) {
        controller.searchEdit.setText(suggestionView.getText());
        controller.searchEdit.setSelection(controller.searchEdit.getText().length());
        // setText makes SearchTextWatcher post a delayed search; restartSearch removes that
        // runnable and searches now, so the query is sent only once.
        controller.restartSearch();
        InputMethodManager manager = (InputMethodManager) controller.activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
