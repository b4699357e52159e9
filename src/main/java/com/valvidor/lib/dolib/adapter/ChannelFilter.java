package com.valvidor.lib.dolib.adapter;

import android.widget.Filter;

import com.valvidor.lib.object.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the channels the adapter holds when the filter is made, by name. An empty query shows
 * them all with the featured ones; a query shows only the matches.
 */
class ChannelFilter extends Filter {

    final ChannelListAdapter adapter;
    private final List<Channel> allChannels;

    ChannelFilter(ChannelListAdapter adapter) {
        this.adapter = adapter;
        this.allChannels = new ArrayList<>(adapter.channels);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        List<Channel> matches = new ArrayList<>();
        for (Channel channel : allChannels) {
            if (channel.name.toLowerCase(Locale.getDefault()).contains(query)) {
                matches.add(channel);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setExpanded(constraint == null || constraint.toString().trim().isEmpty());
        adapter.updateChannels((List<Channel>) results.values);
    }
}
