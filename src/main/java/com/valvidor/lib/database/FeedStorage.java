/*
 * Writes server feed items into feed_item, trims that table to the newest 128 rows, and reads the
 * most recently stored item id. saveFeed copies each Feed.Item onto a FeedItem model, flattening
 * lists into text columns, and saves every item in one Sprinkles transaction.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvidor.lib.object.Feed;
import com.valvidor.lib.object.FeedItem;

import se.emilsjolander.sprinkles.SqlStatement;
import se.emilsjolander.sprinkles.Transaction;

public final class FeedStorage {
	/**
	 * Count of newest rows, by created_at, that deleteOldFeedItems keeps.
	 */
	private static final int MAX_FEED_ITEMS = 128;

	/**
	 * "Latest" here means the highest _id, that is, the last row inserted, not the newest
	 * created_at.
	 */
	public static String getLatestFeedItemId(Context context) {
		return new LatestFeedItemQuery(context).getLatestFeedItemId();
	}

	public static void deleteOldFeedItems(Context context) {
		// In SQLite, LIMIT -1 means no limit, so the subquery picks every row after the first 128
		// by created_at descending; with 130 rows, the two oldest are deleted.
		new SqlStatement("DELETE FROM feed_item WHERE feed_item_id IN (SELECT feed_item_id FROM feed_item ORDER BY created_at DESC "
				+ " LIMIT -1 OFFSET " + MAX_FEED_ITEMS + ")").execute();
	}

	public static void saveFeed(Feed feed) {
		// All items go into one transaction; setSuccessful before finish commits them together,
		// and finish also ends it, rolled back, when an item fails.
		Transaction t = new Transaction();
		try {
			for (Feed.Item item : feed.items) {
				// Each item's common part is read without a null check, so it must be present;
				// detail is optional.
				FeedItem feedItem = new FeedItem();
				feedItem.id = item.id;
				feedItem.itemType = item.itemType;
				feedItem.createdAt = item.createdAt;
				feedItem.updatedAt = item.updatedAt;
				feedItem.contentText = item.common.contentText;
				feedItem.contentIcon = item.common.contentIcon;
				feedItem.contentImageUrl = item.common.contentImageUrl;
				feedItem.contentUrl = item.common.contentUrl;
				feedItem.feedCategory = item.common.feedCategory;
				feedItem.personalRecipeId = item.common.personalRecipeId;
				feedItem.sharedRecipeId = item.common.sharedRecipeId;
				feedItem.headerText = item.common.headerText;
				feedItem.truncateContentText = item.common.truncateText;
				feedItem.numOfItems = item.common.numOfItems;
				// A missing channelsDisabled value is stored as false.
				feedItem.channelsDisabled = item.common.channelsDisabled != null && item.common.channelsDisabled;
				// Channel ids are stored comma-joined, so [a, b] becomes "a,b"; a null or empty
				// list leaves the column unset.
				if (item.common.channelIds != null && item.common.channelIds.size() > 0) {
					feedItem.channelIds = TextUtils.join(",", item.common.channelIds);
				}
				if (item.common.buttons != null && item.common.buttons.size() > 0) {
					feedItem.commonButtonArray = new Gson().toJson(item.common.buttons);
				}
				if (item.detail != null && item.detail.buttons != null && item.detail.buttons.size() > 0) {
					feedItem.detailButtonArray = new Gson().toJson(item.detail.buttons);
				}
				feedItem.save(t);
			}
			t.setSuccessful(true);
		} finally {
			t.finish();
		}
	}
}
