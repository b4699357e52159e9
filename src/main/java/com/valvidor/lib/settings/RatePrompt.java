package com.valvidor.lib.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.R;

import java.util.List;

public class RatePrompt {

    public static void showRatePrompt(final Context context, String appName) {
        // shouldShowRatePrompt already marks the prompt as shown, so returning below for lack of a
        // store still uses up the one prompt.
        if (!shouldShowRatePrompt(context)) {
            return;
        }

        final Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> links = pm.queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (links.isEmpty()) {
            // no store to use
            return;
        }

        String title = context.getString(R.string.settings_rate, appName);
        String message = context.getString(R.string.prompt_to_rate, appName);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.message_rate_now, new RateNowListener(context, rateIntent))
                .setNegativeButton(R.string.message_no, new RateLaterListener(context))
                .show();
    }

    /**
     * Show the rate dialog once the launch count reaches 20, or when 5 days have passed
     * since the first recorded launch.
     * Once this is shown, don't show it again.
     */
    private static boolean shouldShowRatePrompt(Context context) {

        // Returns true at most once, since each true result sets the shown flag first.
        boolean out = false;

        // Don't show the dialog if it has already been shown.
        if (!AppPreferences.isRatePromptShown(context)) {

            int appLaunchCount = AppPreferences.getLaunchCount(context);
            long appLaunchedAt = AppPreferences.getFirstLaunchTime(context);

            // Counts 0 to 20 are bumped by one, so stored counts stop at 21. A stored 20 becomes
            // 21 and returns true without the time check.
            if (appLaunchCount <= 20) {
                AppPreferences.setLaunchCount(context, appLaunchCount + 1);

                // Show it once the stored launch count has reached 20.
                if (appLaunchCount == 20) {
                    AppPreferences.setRatePromptShown(context, true);
                    return true;
                }
            }

            // Don't show the dialog if this is the first launch.
            if (appLaunchedAt > 0) {
                long launchInterval = System.currentTimeMillis() - appLaunchedAt;

                // Show the dialog if 5 or more days have passed.
                if (launchInterval >= 5 * DateUtils.DAY_IN_MILLIS) {
                    // Five days is 5 * 86,400,000 = 432,000,000 ms since the first launch.
                    AppPreferences.setRatePromptShown(context, true);
                    out = true;
                }
            } else if (appLaunchedAt < 0) {
                // Only a negative stored time is replaced with now; a time of exactly 0 is left
                // alone.
                AppPreferences.setFirstLaunchTime(context, System.currentTimeMillis());
            }
        }

        return out;
    }

}
