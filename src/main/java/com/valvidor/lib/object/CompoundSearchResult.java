/*
 * Holds one combined search response of channels and shared recipes, each a results list with its
 * own pagination block, filled from JSON by the Gson field names. Paging works in two steps: read
 * getChannelsOffset or getRecipesOffset to find where the next page starts, then pass that page to
 * increment, which appends its results and adopts its pagination. cleanChannels filters channels
 * against ChannelStore, and the remaining methods read ids, counts and presence.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;
import com.valvidor.lib.database.ChannelStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompoundSearchResult {

    @SerializedName("channels") private final Channels channels;
    @SerializedName("recipes") private final Recipes sharedRecipes;

    public CompoundSearchResult(Channels channels, Recipes sharedRecipes) {
        this.channels = channels;
        this.sharedRecipes = sharedRecipes;
    }

    /**
     * Removes channels that ChannelStore does not know or marks as hidden. Removal goes through
     * the iterator so the list can shrink while it is being walked. An absent channel section or
     * result list leaves nothing to remove.
     */
    public void cleanChannels() {
        if (channels == null || channels.channels == null) {
            return;
        }
        Iterator<Channel> channelIterator = channels.channels.iterator();
        while (channelIterator.hasNext()) {
            Channel channel = channelIterator.next();
            // The fully qualified name is needed because the nested Channel class here shadows the
            // package's own Channel type.
            com.valvidor.lib.object.Channel existingChannel = ChannelStore.getChannel(channel.id);
            if (existingChannel == null || existingChannel.isHidden) channelIterator.remove();
        }
    }

    public List<String> getChannelIds() {
        // The list is sized to the result count and is empty, never null, when the channel section
        // or its results are absent.
        List<String> channelIds = (channels == null || channels.channels == null) ? new ArrayList<String>(0) : new ArrayList<String>(channels.channels.size());

        if (channels != null && channels.channels != null) {
            for (Channel channel : channels.channels) {
                channelIds.add(channel.id);
            }
        }
        return channelIds;
    }

    public List<SharedRecipe> getSharedRecipes() {
        return sharedRecipes.sharedRecipes;
    }

    public int getChannelsOffset() {
        // The next page starts just past the current one, e.g. offset 20 with limit 10 gives 30.
        return channels.pagination.offset + channels.pagination.limit;
    }

    public int getRecipesOffset() {
        // Same rule as for channels: offset 0 and limit 25 give 25.
        return sharedRecipes.pagination.offset + sharedRecipes.pagination.limit;
    }

    /**
     * Both sections of this result must be present, or the call throws NullPointerException; a
     * section missing from next leaves that part unchanged.
     */
    public void increment(CompoundSearchResult next) {
        channels.increment(next.channels);
        sharedRecipes.increment(next.sharedRecipes);
    }

    public boolean hasChannels() {
        return channels != null && channels.channels != null && !channels.channels.isEmpty();
    }

    public boolean hasRecipes() {
        return sharedRecipes != null && !sharedRecipes.sharedRecipes.isEmpty();
    }

    /**
     * Counts channels plus recipes; a missing section or channel result list adds zero.
     */
    public int getItemCount() {
        int size = 0;
        if (channels != null && channels.channels != null) {
            size += channels.channels.size();
        }
        if (sharedRecipes != null) {
            size += sharedRecipes.sharedRecipes.size();
        }
        return size;
    }

    /**
     * Offset and limit of the page that was last merged in.
     */
    private static final class Pagination {
        @SerializedName("offset") int offset;
        @SerializedName("limit") int limit;
    }

    public static final class Channels {
        @SerializedName("results") public final List<Channel> channels;
        @SerializedName("pagination") public Pagination pagination;

        Channels(List<Channel> channels, Pagination pagination) {
            this.channels = channels;
            this.pagination = pagination;
        }

        /**
         * Results are appended in page order, and the pagination is replaced rather than merged,
         * so the offset getters then point past the newest page.
         */
        void increment(Channels next) {
            if (next != null) {
                channels.addAll(next.channels);
                pagination = next.pagination;
            }
        }
    }

    public static final class Recipes {
        @SerializedName("results") public final List<SharedRecipe> sharedRecipes;
        @SerializedName("pagination") public Pagination pagination;

        Recipes(List<SharedRecipe> sharedRecipes, Pagination pagination) {
            this.sharedRecipes = sharedRecipes;
            this.pagination = pagination;
        }

        void increment(Recipes next) {
            if (next != null) {
                sharedRecipes.addAll(next.sharedRecipes);
                pagination = next.pagination;
            }
        }
    }

    /**
     * Only the id is read from JSON; the full channel data comes from ChannelStore.
     */
    public static final class Channel {
        public final String id;

        Channel(String id) {
            this.id = id;
        }

        @Override public String toString() {
            // Prints as its bare id.
            return id;
        }
    }
}
