/*
 * Helpers for a settings screen bound to one Activity. Binders attach text and click handlers to
 * views, and open methods track an analytics event before starting the matching screen. Card
 * clicks, the debug long press and sign-out go through small package listener classes that read
 * this object's activity field. Sign-out runs a confirmation dialog, then logout, then a callback
 * that reports success and finishes the activity.
 */
package com.valvidor.lib.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.BuildEnvironment;
import com.valvidor.lib.R;
import com.valvidor.lib.activity.OptionsActivity;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.events.ChannelsOpenedEvent;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.fragment.FeedbackFragment;
import com.valvidor.lib.object.User;
import com.valvidor.lib.views.ChannelsView;

public class SettingsMenu {

    /**
     * The package listeners read this field directly, and it is the context for the dialogs they
     * show.
     */
    final Activity activity;

    public SettingsMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bind the version text and give it a long-click to open the debug Environment switcher
     */
    public void bindVersionText(TextView versionText, SettingsActionListener listener) {
        // getVersionName may return null, and that null is passed straight into the format
        // arguments.
        versionText.setText(activity.getString(R.string.settings_version,
                getVersionName()));

        // The debug long press is attached only for DEBUG and DEVELOPMENT builds. If reading the
        // build environment fails, the exception is swallowed and the text gets no long press.
        try {
            final BuildEnvironment env = EnvironmentProvider.getInstance(activity).getBuildEnvironment();
            if (BuildEnvironment.DEBUG.equals(env) || BuildEnvironment.DEVELOPMENT.equals(env)) {
                bindDebugLongClick(versionText, listener);
            }
        } catch (StorageException e) {

        }
    }

    /**
     * Set the rate button's label
     */
    public void bindRateButton(Button rateButton) {
        rateButton.setText(activity.getString(R.string.settings_rate, ActivityUtils.getAppName(activity)));
    }

    /**
     * Call out the current user's username
     */
    public void bindSignedInUser(TextView loginText) {
        // Nothing changes when there is no user, no login, or no target view.
        User user = AppSettings.getInstance(activity).getCurrentUser();
        if (user != null) {
            String login = user.login;
            if (login != null && loginText != null) {
                // Html.fromHtml renders any markup in the string resource around the login.
                loginText.setText(Html.fromHtml(activity.getString(R.string.signed_in_as, login)));
            }
        }
    }

    /**
     * Bind a listener for the settings card's clicks
     */
    public void bindCardClick(View settingsCard, boolean enabled, SettingsItem item, SettingsItemListener listener) {
        // setElevation needs API 21, hence the isLollipop check; disabled cards still get the
        // click listener.
        if (enabled && ActivityUtils.isLollipop()) {
            settingsCard.setElevation(
                    activity.getResources().getDimensionPixelSize(R.dimen.do_card_shadow_elevation));
        }
        settingsCard.setOnClickListener(new CardClickListener(this, listener, item));
    }

    /**
     * Get the name of the current version of the app
     *
     * @return The app version name
     */
    public String getVersionName() {
        String version = null;
        try {
            // Flags of 0 request only basic package info; if the lookup throws, the method returns
            // null.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nne) {
        }

        return version;
    }

    /**
     * Start global settings options activity
     */
    public void openOptions() {
        EventTracker.getInstance(activity).trackEvent("options");
        Intent intent = new Intent(activity, OptionsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Open the settings intro screen without showing the login
     *
     * @param target The Activity to open into
     */
    public void openScreen(Class target) {
        EventTracker.getInstance(activity).trackEvent("settings_intro");
        Intent intent = new Intent(activity, target);
        // Passing false under this key keeps the target's login hidden, as the method doc
        // describes.
        intent.putExtra("com.valvidor.core.login.show_login", false);

        activity.startActivity(intent);
    }

    public void showFeedback(FragmentManager fm) {
        User user = AppSettings.getInstance(activity).getCurrentUser();

        FeedbackFragment feedbackFragment = new FeedbackFragment();
        Bundle argumentBundle = new Bundle();
        // Signed-out users get an empty login string rather than a missing argument.
        argumentBundle.putString("ARG_USER_LOGIN", user != null ? user.login : "");
        feedbackFragment.setArguments(argumentBundle);

        // With a null tag, the fragment cannot later be looked up by tag.
        feedbackFragment.show(fm, null);
    }

    /**
     * Open the user's app downloader to rate the app
     */
    public void openRateOnMarket() {
        // The event is tracked before the launch attempt, so it is logged even when no store
        // opens.
        EventTracker.getInstance(activity).trackEvent("settings_rate");
        // Same store link as RatePrompt. Without an app store to open it, the tap does nothing.
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Start the Channel experience :)
     */
    public void openChannels() {
        // Subscribers to ChannelsOpenedEvent are notified only after ChannelsView.show returns.
        EventTracker.getInstance(activity).trackEvent("settings_channels");
        ChannelsView.show(activity);
        BusProvider.getInstance().post(new ChannelsOpenedEvent());
    }

    public void confirmSignOut(SettingsActionListener listener) {
        // logout is tracked as soon as the confirmation opens, before the user chooses. Cancelling
        // later adds logout_canceled, and a completed logout adds logout_success.
        EventTracker.getInstance(activity).trackEvent("logout");

        // Cancelable, so the back button closes the dialog without calling either button listener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_sign_out_confirm)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new SignOutCancelListener(this))
                .setPositiveButton(R.string.settings_sign_out,
                        new SignOutConfirmListener(this, listener))
                .create()
                .show();
    }

    private void bindDebugLongClick(TextView versionText, SettingsActionListener listener) {
        // Reached only from bindVersionText, for DEBUG and DEVELOPMENT builds.
        versionText.setOnLongClickListener(new DebugLongClickListener(this, listener));
    }

}
