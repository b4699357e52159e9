/*
 * Spinner listener that maps the selected position onto the dialog owner's environment field and
 * shows the local parameter fields only for LOCAL.
 */
package com.valvidor.lib.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valvidor.lib.Environment;

class EnvSelectedListener implements AdapterView.OnItemSelectedListener {

    final EnvSwitchDialog owner;
    final LinearLayout container;

    EnvSelectedListener(EnvSwitchDialog owner, LinearLayout container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Positions match EnvSwitchDialog's preselection: 1 is STAGING and 2 is LOCAL, and any
        // other position, including 0, falls back to PROD.
        switch (pos) {
            case 1:
                owner.environment = Environment.STAGING;
                break;
            case 2:
                owner.environment = Environment.LOCAL;
                break;
            default:
                owner.environment = Environment.PROD;
        }

        // For example, choosing position 2 shows the container, while position 0 or 1 hides it.
        container.setVisibility(owner.environment.equals(Environment.LOCAL) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
