package com.valvidor.docamera.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

public final class RippleEffect {

    /**
     * Adds a full-size RippleView to root centred on (x, y), with icon centred there too.
     * icon must be non-null. onEnd runs once the circle stops growing.
     */
    public static void show(Context context, ViewGroup root, int x, int y, int color, Bitmap icon,
            Runnable onEnd) {
        RippleView view = new RippleView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setColor(color);
        view.setCenter(x, y);
        view.setBitmap(icon,
                x - icon.getWidth() / 2, y - icon.getHeight() / 2);
        root.addView(view);
        view.start(onEnd);
    }
}
