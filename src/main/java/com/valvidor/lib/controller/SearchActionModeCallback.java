/*
 * Action mode callback for text selection in the search field: it lets the mode start, leaves the
 * menu untouched and handles no item itself.
 */
package com.valvidor.lib.controller;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The search field's text selection keeps the system's own cut, copy and paste actions.
 */
class SearchActionModeCallback implements ActionMode.Callback {

    final SearchController controller;

    SearchActionModeCallback(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here would cancel the selection mode instead of showing it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False leaves each tapped item to the field's default handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
