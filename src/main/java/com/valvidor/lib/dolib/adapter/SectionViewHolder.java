package com.valvidor.lib.dolib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The header between the featured channels and all channels.
 */
class SectionViewHolder extends RecyclerView.ViewHolder {

    SectionViewHolder(View itemView) {
        super(itemView);
    }
}
