/*
 * Base for controllers that own a root view, set either at construction or later through setView.
 */
package com.valvidor.lib.controller;

import android.view.View;

public abstract class ViewController {

    protected View view;

    public ViewController() {}

    public ViewController(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    protected void setView(View view) {
        this.view = view;
    }

    /**
     * Throws IllegalStateException while no view is set, so subclasses must call setView before
     * looking up any children.
     */
    public View findView(int resId) {
        if (view == null) {
            throw new IllegalStateException("View has not been set for this controller.");
        }

        return view.findViewById(resId);
    }
}
