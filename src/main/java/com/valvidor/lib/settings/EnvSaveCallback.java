/*
 * Completion step of an environment switch that runs after logout. It stores the environment
 * chosen in the dialog, reloads EnvironmentProvider, and then reports success and finish to the
 * optional listener.
 */
package com.valvidor.lib.settings;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.CompletionCallback;
import com.valvidor.lib.Environment;
import com.valvidor.lib.config.EnvironmentProvider;

class EnvSaveCallback implements CompletionCallback {

    final EnvConfirmListener parent;

    EnvSaveCallback(EnvConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        AppPreferences.setEnvironment(parent.owner.context, parent.owner.environment);
        // URL and client fields are written only for LOCAL; for STAGING or PROD the earlier values
        // stay in preferences as they were.
        if (parent.owner.environment.equals(Environment.LOCAL)) {
            AppPreferences.setFeedUrl(parent.owner.context, parent.feedUrlField.getText().toString());
            AppPreferences.setApiUrl(parent.owner.context, parent.apiUrlField.getText().toString());
            AppPreferences.setDoUrl(parent.owner.context, parent.doUrlField.getText().toString());
            AppPreferences.setClientKey(parent.owner.context, parent.clientKeyField.getText().toString());
            AppPreferences.setClientSecret(parent.owner.context, parent.clientSecretField.getText().toString());
        }

        // The reload runs after every preference write above, so it sees the new environment and,
        // for LOCAL, the new field values.
        EnvironmentProvider.reload(parent.owner.context);
        if (parent.listener != null) {
            parent.listener.onSuccess();
            parent.listener.onFinish();
        }

    }
}
