/*
 * Positive-button handler of the rate prompt. It launches the store intent that RatePrompt already
 * checked for a handling activity, and then records the prompt as shown.
 */
package com.valvidor.lib.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valvidor.lib.AppPreferences;

final class RateNowListener implements DialogInterface.OnClickListener {

    final Context context;
    final Intent intent;

    RateNowListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // If startActivity throws, the shown flag below is never written.
        context.startActivity(intent);
        AppPreferences.setRatePromptShown(context, true);
    }
}
