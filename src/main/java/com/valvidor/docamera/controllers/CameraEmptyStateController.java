/*
 * Inflates the camera empty-state layout with no parent. Clicks on its recipes icon go to an
 * ActionClickListener built from this controller and the pager callback.
 */
package com.valvidor.docamera.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.valvidor.docamera.R;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.controller.pager.PagerListener;

public class CameraEmptyStateController extends ViewController {

    public CameraEmptyStateController(Context context, PagerListener callback) {
        setView(LayoutInflater.from(context).inflate(R.layout.controller_camera_empty_state, null));
        ImageView icon = (ImageView) findView(R.id.camera_empty_state_recipes);
        icon.setOnClickListener(new ActionClickListener(this, callback));
    }
}
