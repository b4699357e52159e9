/*
 * Closes the picker's host activity when the toolbar's navigation icon is tapped; the controller
 * is held only to reach it.
 */
package com.valvidor.lib.dolib.controller;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RecipePickerController owner;

    FinishClickListener(RecipePickerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
