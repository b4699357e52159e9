/*
 * Builds the settings screen from an inflated layout and wires each row to a SettingsMenu, which
 * does the actual work. The constructor binds every view once. Taps on the rate and sign-out cards
 * come back through onItemClick. The progress of a running sign-out comes back through the
 * SettingsActionListener methods, which disable and re-enable the sign-out card. The optional
 * permissions Intent decides whether the permissions row is shown and what it opens.
 */
package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.controller.VolumeButtonsSettingsController;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.settings.SettingsActionListener;
import com.valvidor.lib.settings.SettingsItem;
import com.valvidor.lib.settings.SettingsItemListener;
import com.valvidor.lib.settings.SettingsMenu;

/**
 * The settings screen: the signed-in user, the volume-shutter option, the permissions entry (when
 * the app gives one), rating, signing out and the version.
 */
public class SettingsController extends ViewController implements SettingsItemListener, SettingsActionListener {

  final Activity activity;
  private final SettingsMenu menu;
  private final Toolbar toolbar;
  private final View signOutCard;

  public SettingsController(AppCompatActivity activity) {
    // With no Intent, the permissions row is hidden.
    this(activity, null);
  }

  public SettingsController(Activity activity, Intent permissionsIntent) {
    this.activity = activity;
    this.menu = new SettingsMenu(activity);
    // The view must be set before any findView call below, since they look up ids inside it.
    setView(LayoutInflater.from(activity).inflate(LayoutIds.activity_settings_do, null));

    toolbar = (Toolbar) findView(IdRes.settings_toolbar);
    toolbar.setNavigationOnClickListener(new SettingsBackClickListener(activity));

    menu.bindSignedInUser((TextView) findView(IdRes.settings_signed_in_user));
    ViewGroup options = (ViewGroup) findView(IdRes.settings_options_container);
    // The volume-buttons option is a controller of its own; only its view is added to the options
    // container.
    options.addView(new VolumeButtonsSettingsController(activity).getView());

    View permissions = findView(IdRes.settings_permissions);
    if (permissionsIntent == null) {
      permissions.setVisibility(View.GONE);
    } else {
      permissions.setOnClickListener(new StartActivityClickListener(activity, permissionsIntent));
    }

    Button rateButton = (Button) findView(IdRes.settings_rate);
    menu.bindRateButton(rateButton);
    // The rate button is bound twice: once by bindRateButton, and once as a card whose clicks
    // report RATE to onItemClick.
    menu.bindCardClick(rateButton, true, SettingsItem.RATE, this);

    signOutCard = findView(IdRes.settings_sign_out);
    menu.bindCardClick(signOutCard, true, SettingsItem.SIGN_OUT, this);

    menu.bindVersionText((TextView) findView(IdRes.settings_version), this);
  }

  public void setTitle(CharSequence title) {
    toolbar.setTitle(title);
  }

  @Override public void onItemClick(SettingsItem item) {
    switch (item) {
      case RATE:
        menu.openRateOnMarket();
        break;
      case SIGN_OUT:
        // Passing this makes the sign-out progress arrive at onStart, onError and onFinish below.
        menu.confirmSignOut(this);
        break;
      default:
        break;
    }
  }

  /**
   * Sign-out (or the debug environment switch) is running: the card takes no second tap.
   */
  @Override public void onStart() {
    signOutCard.setEnabled(false);
  }

  @Override public void onSuccess() {
  }

  @Override public void onError() {
    signOutCard.setEnabled(true);
  }

  @Override public void onFinish() {
    signOutCard.setEnabled(true);
  }
}
