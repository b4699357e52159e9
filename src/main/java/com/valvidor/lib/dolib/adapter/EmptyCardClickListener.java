/*
 * Reports a tap on the empty card at the top of the personal list to the adapter's actionListener.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

/*package*/ class EmptyCardClickListener implements View.OnClickListener {
    final PersonalRecipeAdapter adapter;

    EmptyCardClickListener(PersonalRecipeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onEmptyCardClick();
    }
}
