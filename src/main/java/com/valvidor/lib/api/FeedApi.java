/*
 * Reads the feed through the diary adapter, either by page or as the items newer than the latest
 * id held in FeedStorage. Requests block the calling thread and turn RetrofitError into ApiError.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.database.FeedStorage;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.Feed;

import retrofit.RetrofitError;

public class FeedApi extends BaseApi {

    public FeedApi(Context context) {
        super(context);
    }

    private final FeedService service = restAdapter(AdapterType.DIARY).create(FeedService.class);

    public Feed fetchFeed() {
        // The first page is page 0, and the single-argument form uses a page size of 30.
        return fetchFeedPage(0);
    }

    public Feed fetchFeedPage(int page) {
        return fetchFeedPage(30, page);
    }

    public Feed fetchFeedPage(int pageSize, int page) {
        try {
            return service.fetchFeed(pageSize, page);
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }

    /**
     * The context parameter hides the base class field of the same name, so storage is read with
     * the caller's context.
     */
    public Feed fetchFeedAfter(Context context) {
        return fetchFeedAfter(context, 30);
    }

    public Feed fetchFeedAfter(Context context, Integer pageSize) {
        String lastId = FeedStorage.getLatestFeedItemId(context);
        Feed feed;
        // With no stored item there is nothing to page after, so an empty Feed is returned without
        // making a request.
        if (lastId == null) {
            feed = new Feed();
        } else {
            try {
                feed = service.fetchFeedAfter(pageSize, lastId);
            } catch (RetrofitError e) {
                throw new ApiError(e);
            }
        }
        return feed;
    }
}
