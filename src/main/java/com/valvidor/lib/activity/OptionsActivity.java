/*
 * Shows the app's general options: the whole screen is the view that a
 * VolumeButtonsSettingsController builds for this activity.
 */
package com.valvidor.lib.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvidor.lib.controller.VolumeButtonsSettingsController;

/**
 * The app's general options, one switch per option.
 */
public class OptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new VolumeButtonsSettingsController(this).getView());
    }
}
