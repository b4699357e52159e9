package com.valvidor.lib.dolib.adapter;

import android.view.View;

/**
 * A featured channel's card: the same card, above the section header.
 */
class FeaturedChannelViewHolder extends ChannelViewHolder {

    FeaturedChannelViewHolder(View itemView) {
        super(itemView);
    }
}
