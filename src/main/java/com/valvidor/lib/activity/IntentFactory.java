package com.valvidor.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valvidor.lib.error.IntentCreationException;

/**
 * Intents for screens that each app of the family declares itself, found by action in the app's
 * own package.
 */
public final class IntentFactory {

    public static final String ACTION_SETTINGS = "com.valvidor.lib.action.SETTINGS";

    private IntentFactory() {
    }

    public static Intent createSettingsIntent(Activity activity) throws IntentCreationException {
        Intent intent = new Intent(ACTION_SETTINGS).setPackage(activity.getPackageName());
        ResolveInfo screen = activity.getPackageManager().resolveActivity(intent, 0);
        if (screen == null) {
            throw new IntentCreationException("No settings screen in " + activity.getPackageName());
        }
        return intent.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
    }
}
