/*
 * Negative-button handler of the rate prompt. It records the prompt as shown, so declining also
 * stops RatePrompt from asking again.
 */
package com.valvidor.lib.settings;

import android.content.Context;
import android.content.DialogInterface;

import com.valvidor.lib.AppPreferences;

final class RateLaterListener implements DialogInterface.OnClickListener {

    final Context context;

    RateLaterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppPreferences.setRatePromptShown(context, true);
    }
}
