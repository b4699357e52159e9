/*
 * Builds and shows the environment switch dialog, but not in release builds. It inflates a layout
 * with an environment spinner and five text fields filled from AppPreferences, preselects the
 * stored environment, and wires EnvSelectedListener to update this object's environment field as
 * the spinner changes. The confirm button hands the fields to EnvConfirmListener. Its logout
 * callback later reads this object's context and environment, so both fields are package state
 * shared with those listeners.
 */
package com.valvidor.lib.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.BuildEnvironment;
import com.valvidor.lib.Environment;
import com.valvidor.lib.LayoutRes;
import com.valvidor.lib.R;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;

public class EnvSwitchDialog {

    Context context;
    /**
     * Written only by EnvSelectedListener and read by EnvSaveCallback; it stays null until the
     * spinner reports a selection. The local variable of the same name in showEnvSwitchDialog does
     * not set it.
     */
    Environment environment;

    public EnvSwitchDialog(Context context) {
        this.context = context;
    }

    public void showEnvSwitchDialog(SettingsActionListener listener) {
        try {
            // Release builds get no dialog. A failure to read the build environment also returns
            // early, after printing the stack trace.
            final BuildEnvironment env = EnvironmentProvider.getInstance(context).getBuildEnvironment();
            if (BuildEnvironment.RELEASE.equals(env)) {
                return;
            }
        } catch (StorageException e) {
            e.printStackTrace();
            return;
        }

        // With no parent, layout parameters on the layout's root element are not applied; the
        // AlertDialog hosts the view instead.
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_local_env_url, null);
        LinearLayout params_ll = (LinearLayout) view.findViewById(R.id.local_env_url_params_container);
        Spinner env_sp = (Spinner) view.findViewById(R.id.local_env_url_spinner);

        EditText feed_url_edt = (EditText) view.findViewById(R.id.local_env_url_feed_url_edt);
        feed_url_edt.setText(AppPreferences.getFeedUrl(context));
        // Puts the cursor at the end of the prefilled URL so typing appends to it; only the two
        // URL fields do this.
        feed_url_edt.setSelection(feed_url_edt.getText().length());

        EditText api_url_edt = (EditText) view.findViewById(R.id.local_env_url_api_url_edt);
        api_url_edt.setText(AppPreferences.getApiUrl(context));
        api_url_edt.setSelection(api_url_edt.getText().length());

        EditText do_url_edt = (EditText) view.findViewById(R.id.local_env_url_do_url_edt);
        do_url_edt.setText(AppPreferences.getDoUrl(context));

        EditText client_key_edt = (EditText) view.findViewById(R.id.local_env_url_client_key_edt);
        client_key_edt.setText(AppPreferences.getClientKey(context));

        EditText client_secret_edt = (EditText) view.findViewById(R.id.local_env_url_client_secret_edt);
        client_secret_edt.setText(AppPreferences.getClientSecret(context));

        // SRC_IN keeps the background's shape and replaces its color with black.
        env_sp.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        env_sp.setAdapter(ArrayAdapter.createFromResource(context, R.array.envs,
                android.R.layout.simple_dropdown_item_1line));

        // Preselection uses the same positions as EnvSelectedListener: 2 for LOCAL and 1 for
        // STAGING, while PROD and any other value keep the spinner's default position 0.
        Environment environment = AppPreferences.getEnvironment(context);
        switch (environment) {
            case LOCAL:
                env_sp.setSelection(2);
                params_ll.setVisibility(View.VISIBLE);
                break;
            case STAGING:
                env_sp.setSelection(1);
                params_ll.setVisibility(View.GONE);
                break;
            default:
                params_ll.setVisibility(View.GONE);
        }

        // From here on, each selection rewrites this object's environment field and the
        // container's visibility.
        env_sp.setOnItemSelectedListener(new EnvSelectedListener(this, params_ll));

        // Only the positive button starts the logout-and-save path; the negative button just
        // dismisses.
        new AlertDialog.Builder(context)
                .setTitle(R.string.env_switch)
                .setMessage(R.string.message_change_environment)
                .setView(view)
                .setPositiveButton(R.string.message_ok, new EnvConfirmListener(
                        this,
                        listener,
                        feed_url_edt,
                        api_url_edt,
                        do_url_edt,
                        client_key_edt,
                        client_secret_edt))
                .setNegativeButton(R.string.cancel, new EnvCancelListener(this))
                .create().show();


    }

}
