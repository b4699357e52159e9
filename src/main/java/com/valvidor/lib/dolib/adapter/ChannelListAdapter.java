/*
 * Shows a list of Channel items in a RecyclerView, optionally preceded by the featured channels
 * and a section header. While expanded, rows 0 to f-1 are the f featured channels, row f is the
 * header, and the channels list follows, shifted by f+1; while collapsed only the channels list
 * shows. setExpanded inserts or removes that leading block and tells changeCallback.
 * updateChannels reconciles channels with a new list and sends matching notify calls. Taps on a
 * card create a ChannelCardClickListener for the bound channel.
 */
package com.valvidor.lib.dolib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.images.ImageLoader;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.views.ColorShade;
import com.valvidor.lib.views.ViewDrawableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context context;
    private final LayoutInflater inflater;

    final List<Channel> channels;
    private final List<Channel> featuredChannels;
    private boolean expanded;

    final ExpandCallback expandCallback;
    final ChangeCallback changeCallback;

    public ChannelListAdapter(Context context, List<Channel> channels, List<Channel> featured, ExpandCallback expandCallback, ChangeCallback changeCallback, boolean expanded) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.channels = channels;
        this.featuredChannels = featured;
        this.expanded = expanded;

        this.expandCallback = expandCallback;
        this.changeCallback = changeCallback;
    }

    /**
     * Only a real change notifies. Going from collapsed to expanded inserts featured.size()+1 rows
     * at 0, the featured items plus the header, and the reverse removes them. Example: 3 featured
     * channels means 4 rows inserted at 0.
     */
    void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            if (this.expanded) {
                notifyItemRangeInserted(0, featuredChannels.size() + 1);
            } else {
                notifyItemRangeRemoved(0, featuredChannels.size() + 1);
            }
            if (changeCallback != null) {
                changeCallback.onChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypeAt(position);
    }

    // 0: section header, 1: featured channel, 2: channel
    private int itemTypeAt(int position) {
        // Example with 3 featured, expanded: rows 0 to 2 are type 1, row 3 is the header, rows 4
        // onward are type 2. When collapsed, every row is type 2.
        if (expanded) {
            if (position == computeHeaderPosition()) {
                return 0;
            }
            if (position < featuredChannels.size()) {
                return 1;
            }
        }
        return 2;
    }

    public int getHeaderPosition() {
        return computeHeaderPosition();
    }

    private int computeHeaderPosition() {
        // -1 means no header row exists while collapsed.
        return (!expanded) ? -1 : featuredChannels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.section, parent, false);
            holder = new SectionViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutIds.channel_card_layout, parent, false);
            ChannelViewHolder viewHolder;

            if (viewType == 1) {
                viewHolder = new FeaturedChannelViewHolder(view);
            } else {
                viewHolder = new ChannelViewHolder(view);
            }

            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = itemTypeAt(position);

        if (viewType == 0) return;

        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;

        Channel channel;
        if (viewType == 1) {
            // Featured rows sit at the top, so the row index is the featured list index directly.
            channel = featuredChannels.get(position);
        } else {
            if (expanded) {
                // Skips the featured rows and the header: with 3 featured channels, row 4 reads
                // channels index 0.
                position -= (featuredChannels.size() + 1);
            }
            channel = channels.get(position);
        }

        int brandColor = ActivityUtils.getChannelColor(channel, context);
        Drawable background = ViewDrawableUtils.createColorBackground(
                context,
                brandColor,
                ColorShade.LIGHTER,
                255,
                makeColorCircle(brandColor),
                makeColorCircle(brandColor)
        );
        ViewDrawableUtils.setBackground(holder.channelIcon, background);

        ImageLoader.load(context, holder.channelIcon, channel.largeVariantImageUrl);

        holder.channelIcon.setContentDescription(
                context.getString(
                        StringRes.channel_card_icon_content_description,
                        channel.name)
        );

        holder.channelName.setText(channel.name);
        holder.channelName.resize(holder.channelName.getWidth(), holder.channelName.getHeight());

        // A new listener is made on each bind, so a recycled row reports the channel it now shows.
        holder.itemView.setOnClickListener(new ChannelCardClickListener(this, channel));
    }

    @Override
    public int getItemCount() {
        int count = channels.size();
        if (expanded) {
            count += featuredChannels.size() + 1;
        }
        return count;
    }

    @Override
    public Filter getFilter() {
        return new ChannelFilter(this);
    }

    void updateChannels(List<Channel> channelList) {
        // Remove absent channels and keep track of removed items.
        List<Integer> removed = new ArrayList<>();
        // i counts positions in the list before anything is removed, so removed holds original
        // indexes in ascending order.
        Iterator<Channel> channelIterator = channels.iterator();
        int i = 0;
        while (channelIterator.hasNext()) {
            Channel channel = channelIterator.next();
            // contains and indexOf rely on Channel.equals; a channel missing from channelList is
            // dropped.
            if (!channelList.contains(channel)) {
                channelIterator.remove();
                removed.add(i);
            }
            i++;
        }
        // Reports removals from the highest index down, so each lower index still names the same
        // row when it is reported. Example: removing originals 1 and 3 reports 3 first, then 1.
        for (int j = removed.size() - 1; j >= 0; j--) {
            notifyItemRemoved(toAdapterPosition(removed.get(j)));
        }

        // Add or move channels.
        for (i = 0; i < channelList.size(); i++) {
            Channel channel = channelList.get(i);
            int newPos = toAdapterPosition(i);

            // After the removal pass, channels holds only items that are also in channelList. At
            // each slot i the channel already matches, is absent and gets inserted, or sits
            // further down and gets moved up. Example: channels [A,C], new list [A,B,C]: at i=1, B
            // is absent and is inserted, and C then matches at 2.
            if (i >= channels.size() || !channel.equals(channels.get(i))) {
                // Insert or move
                int oldPos = channels.indexOf(channel);
                int oldAdapterPos = toAdapterPosition(oldPos);
                if (oldPos < 0) {
                    channels.add(i, channel);
                    notifyItemInserted(newPos);
                } else {
                    // Removing then re-adding keeps a single copy; the move is reported in adapter
                    // rows, shifted past the featured block when expanded.
                    channels.add(i, channels.remove(oldPos));
                    notifyItemMoved(oldAdapterPos, newPos);
                }
            }
        }
    }

    /**
     * Maps a channels index to an adapter row. Example: expanded with 2 featured channels, index 0
     * becomes row 3.
     */
    private int toAdapterPosition(int position) {
        if (expanded) {
            return position + (featuredChannels.size() + 1);
        }
        return position;
    }

    /**
     * Each call builds a new filled oval in the colour, so the two circles passed to
     * createColorBackground are separate drawables.
     */
    private static Drawable makeColorCircle(int color) {
        OvalShape shape = new OvalShape();
        ShapeDrawable circle = new ShapeDrawable(shape);
        circle.getPaint().setColor(color);
        return circle;
    }
}
