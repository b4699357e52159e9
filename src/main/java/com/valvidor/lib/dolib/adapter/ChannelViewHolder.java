/*
 * Holds one channel card's icon and auto-resizing name view. Both are looked up once when the
 * holder is created, so binding needs no view searches.
 */
package com.valvidor.lib.dolib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valvidor.lib.R;
import com.valvidor.lib.views.AutoResizeTextView;

class ChannelViewHolder extends RecyclerView.ViewHolder {

    final ImageView channelIcon;
    final AutoResizeTextView channelName;

    ChannelViewHolder(View itemView) {
        super(itemView);
        channelIcon = (ImageView) itemView.findViewById(R.id.channel_card_icon);
        channelName = (AutoResizeTextView) itemView.findViewById(R.id.channel_card_name);
    }
}
