package com.valvidor.lib.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Colours a toolbar from colour resources: its background, its title and its icons.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    /**
     * With tintNavigation the navigation and menu icons take the foreground colour too.
     */
    public static void setColors(Context context, Toolbar toolbar, int backgroundColorRes, int foregroundColorRes,
            boolean tintNavigation) {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        toolbar.setTitleTextColor(ContextCompat.getColor(context, foregroundColorRes));
        if (tintNavigation) {
            tintIcons(context, toolbar, foregroundColorRes, true);
        }
    }

    /**
     * Tints every menu icon and the overflow icon; the navigation icon only with tintNavigation.
     */
    public static void tintIcons(Context context, Toolbar toolbar, int colorRes, boolean tintNavigation) {
        int color = ContextCompat.getColor(context, colorRes);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            tint(menu.getItem(i).getIcon(), color);
        }
        tint(toolbar.getOverflowIcon(), color);
        if (tintNavigation) {
            tint(toolbar.getNavigationIcon(), color);
        }
    }

    /**
     * Adds an item that always shows as its tinted icon, with the title as its description.
     */
    public static MenuItem addMenuItem(Context context, Toolbar toolbar, int iconRes, int id, int order, String title,
            int colorRes) {
        MenuItem item = toolbar.getMenu().add(Menu.NONE, id, order, title);
        Drawable icon = ContextCompat.getDrawable(context, iconRes).mutate();
        tint(icon, ContextCompat.getColor(context, colorRes));
        item.setIcon(icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return item;
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
