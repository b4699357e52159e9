/*
 * Maps a filter instance to its label and colour from resources by concrete class, tested in
 * instanceof order. Any other class throws IllegalStateException naming the class; a null filter
 * fails every test and throws NullPointerException at getClass().
 */
package com.valvidor.docamera.filter;

import android.content.Context;

import com.valvidor.docamera.R;

public class FilterLabels {

    public static FilterLabel labelFor(Context context, GlFilter filter) {
        String label;
        int color;
        if (filter instanceof BrightFilter) {
            label = context.getString(R.string.filter_bright);
            color = context.getResources().getColor(R.color.filter_color_bright);
        } else if (filter instanceof NoFilter) {
            label = context.getString(R.string.filter_off);
            color = context.getResources().getColor(android.R.color.white);
        } else if (filter instanceof GrayscaleFilter) {
            label = context.getString(R.string.filter_grayscale);
            color = context.getResources().getColor(android.R.color.black);
        } else if (filter instanceof RetroFilter) {
            label = context.getString(R.string.filter_retro);
            color = context.getResources().getColor(R.color.filter_color_retro);
        } else {
            throw new IllegalStateException(
                    "Unsupported filter: " + filter.getClass().getSimpleName());
        }
        return new FilterLabel(label, color);
    }
}
