/*
 * Debounces edits to the search field. Each change cancels the pending search; an emptied field
 * restarts the search at once, and any other text posts a DelayedSearchRunnable to run after 1000
 * ms.
 */
package com.valvidor.lib.controller;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final SearchController controller;

    SearchTextWatcher(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        if (controller.searchRunnable != null) {
            controller.handler.removeCallbacks(controller.searchRunnable);
        }
        int queryLength = editable.length();
        boolean invalidateOptions = true;
        if (queryLength == 0) {
            // If the user has cleared the field, restart the query immediately.
            controller.restartSearch();
        } else {
            // The options menu is invalidated only when the field empties or goes from empty to
            // non-empty: typing one letter into an empty field invalidates it, typing a second
            // letter does not.
            invalidateOptions = controller.lastQueryLength == 0 && queryLength > 0;
            controller.searchRunnable = new DelayedSearchRunnable(this);
            controller.handler.postDelayed(controller.searchRunnable, 1000L);
        }
        controller.lastQueryLength = queryLength;
        if (invalidateOptions) {
            controller.activity.invalidateOptionsMenu();
        }
    }
}
