/*
 * A settings screen whose content view comes from a SettingsController made by
 * createSettingsController. setTitle is sent to that controller. Subclasses can override
 * isFinishBlocked to stop back presses and finish() from closing the screen.
 */
package com.valvidor.lib.dolib.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.controller.SettingsController;
import com.valvidor.lib.views.ViewDrawableUtils;

public class SettingsActivity extends AppCompatActivity {

	private SettingsController controller;

	@Override public void onCreate(Bundle savedInstanceState) {
		ActivityUtils.configure(this);
		super.onCreate(savedInstanceState);
		controller = createSettingsController();
		setContentView(controller.getView());
		setTitle(StringRes.settings);

		EventTracker.getInstance(this).trackEvent("settings");
		ViewDrawableUtils.applyThemeColor(this, getResources().getColor(ColorRes.ifttt_black));
	}

	protected SettingsController createSettingsController() {
		return new SettingsController(this);
	}

	/**
	 * super.setTitle is not called, so titles reach only the controller. Any call made before
	 * onCreate assigns the controller is dropped.
	 */
	@Override public void setTitle(CharSequence title) {
		if (null != controller) {
			controller.setTitle(title);
		}
	}

	protected boolean isFinishBlocked() {
		return false;
	}

	@Override public void onBackPressed() {
		if (!isFinishBlocked()) {
			super.onBackPressed();
		}
	}

	/**
	 * The close transition plays only when finishing actually goes ahead.
	 */
	@Override public void finish() {
		if (!isFinishBlocked()) {
			super.finish();
			Navigator.applyCloseTransition(this);
		}
	}
}
