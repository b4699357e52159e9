/*
 * Reads every channel row through Sprinkles, ordered by name, and shows the names as a plain list
 * in a dialog with one OK button.
 */
package com.valvidor.lib.views;

import android.app.Activity;
import android.app.AlertDialog;

import com.valvidor.lib.R;
import com.valvidor.lib.object.Channel;

import java.util.List;

import se.emilsjolander.sprinkles.Query;

/**
 * The channels the app knows, by name, in a dialog.
 */
public final class ChannelsView {

    private ChannelsView() {
    }

    public static void show(Activity activity) {
        List<Channel> channels = Query.many(Channel.class, "SELECT * FROM channel ORDER BY name").get().asList();
        // With no channels the array is empty, and the dialog shows only its title and button.
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).name;
        }
        // A null item listener gives the names no action of their own.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.channels_title)
                .setItems(names, null)
                .setPositiveButton(R.string.message_ok, null)
                .show();
    }
}
