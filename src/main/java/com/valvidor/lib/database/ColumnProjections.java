/*
 * Fixed lists of table-qualified column names used as query projections: one list per table, plus
 * variants for personal_recipe. Qualifying each name with its table lets two projections be
 * combined in a join without ambiguous names such as _id, which every table has. Each list may
 * only name columns the schema has after all migrations, because SQLite rejects a query that
 * selects an unknown column.
 */
package com.valvidor.lib.database;

public final class ColumnProjections {

	/**
	 * Includes variant_image_url and the two lrg_ columns added by later migrations, but not
	 * triggers_string, actions_string or description, so those are never read through this
	 * projection.
	 */
	public static final String[] channelColumns = {"channel._id", "channel.channel_id", "channel.name",
			"channel.image_url", "channel.lrg_image_url", "channel.variant_image_url",
			"channel.lrg_variant_image_url", "channel.activated", "channel.trigger_count",
			"channel.action_count", "channel.created_at", "channel.updated_at",
			"channel.is_hidden", "channel.brand_color"};

	/**
	 * Uses icon_url, which exists only after migrateChannelIconTable has renamed the original url
	 * column; ChannelsWithoutIconsQuery appends this list after channelColumns.
	 */
	public static final String[] channelIconColumns = {"channel_icon._id", "channel_icon.icon_url"};

	/**
	 * Ends with truncate_content and number_of_items, which are present only once
	 * addFeedItemTruncateColumns has run.
	 */
	public static final String[] feedItemColumns = {"feed_item._id",
			"feed_item.feed_item_id", "feed_item.type",
			"feed_item.created_at", "feed_item.updated_at",
			"feed_item.content_text", "feed_item.content_icon",
			"feed_item.content_image_url", "feed_item.content_url",
			"feed_item.feed_category", "feed_item.personal_recipe_id",
			"feed_item.shared_recipe_id", "feed_item.header_text",
			"feed_item.channel_ids", "feed_item.common_channels_disabled",
			"feed_item.common_button_array", "feed_item.detail_button_array",
			"feed_item.truncate_content", "feed_item.number_of_items"};

	/**
	 * The sort and trigger_fields columns come from later migrations; apart from the leading _id,
	 * the order matches personalRecipeColumnsWithoutRowId.
	 */
	public static final String[] personalRecipeColumns = {"personal_recipe._id", "personal_recipe.id",
			"personal_recipe.name", "personal_recipe.enabled", "personal_recipe.trigger_channel_id",
			"personal_recipe.trigger_id", "personal_recipe.trigger_verbiage",
			"personal_recipe.action_channel_id", "personal_recipe.action_id",
			"personal_recipe.action_verbiage", "personal_recipe.is_tombstoned",
			"personal_recipe.username", "personal_recipe.trigger_count",
			"personal_recipe.last_triggered_at", "personal_recipe.push_enabled",
			"personal_recipe.shared_recipe_id", "personal_recipe.shared_recipe_name",
			"personal_recipe.created_at", "personal_recipe.updated_at", "personal_recipe.sort",
			"personal_recipe.trigger_fields"};

	/**
	 * Same columns, in the same order, as personalRecipeColumns without the local _id.
	 */
	public static final String[] personalRecipeColumnsWithoutRowId = {"personal_recipe.id",
			"personal_recipe.name", "personal_recipe.enabled", "personal_recipe.trigger_channel_id",
			"personal_recipe.trigger_id", "personal_recipe.trigger_verbiage",
			"personal_recipe.action_channel_id", "personal_recipe.action_id",
			"personal_recipe.action_verbiage", "personal_recipe.is_tombstoned",
			"personal_recipe.username", "personal_recipe.trigger_count",
			"personal_recipe.last_triggered_at", "personal_recipe.push_enabled",
			"personal_recipe.shared_recipe_id", "personal_recipe.shared_recipe_name",
			"personal_recipe.created_at", "personal_recipe.updated_at", "personal_recipe.sort", "personal_recipe.trigger_fields"};

	/**
	 * Each column is renamed with a pr_ prefix so it can sit beside other tables' columns of the
	 * same name, such as name or created_at, in one result; _id, updated_at and sort are not
	 * included.
	 */
	public static final String[] personalRecipeAliasColumns = {"personal_recipe.id AS pr_id",
			"personal_recipe.name AS pr_name", "personal_recipe.enabled AS pr_enabled",
			"personal_recipe.trigger_channel_id AS pr_trigger_channel_id",
			"personal_recipe.trigger_id AS pr_trigger_id",
			"personal_recipe.trigger_verbiage AS pr_trigger_verbiage",
			"personal_recipe.action_channel_id AS pr_action_channel_id",
			"personal_recipe.action_id AS pr_action_id",
			"personal_recipe.action_verbiage AS pr_action_verbiage",
			"personal_recipe.is_tombstoned AS pr_is_tombstoned",
			"personal_recipe.username AS pr_username",
			"personal_recipe.trigger_count AS pr_trigger_count",
			"personal_recipe.last_triggered_at AS pr_last_triggered_at",
			"personal_recipe.push_enabled AS pr_push_enabled",
			"personal_recipe.shared_recipe_id AS pr_shared_recipe_id",
			"personal_recipe.shared_recipe_name AS pr_shared_recipe_name",
			"personal_recipe.created_at AS pr_created_at",
			"personal_recipe.trigger_fields AS pr_trigger_fields"};

	/**
	 * Columns of shared_recipe as createTables defines them; no SchemaMigrations method alters
	 * this table.
	 */
	public static final String[] sharedRecipeColumns = {"shared_recipe._id", "shared_recipe.shared_recipe_id",
			"shared_recipe.name", "shared_recipe.trigger_channel_id",
			"shared_recipe.trigger_id", "shared_recipe.trigger_verbiage",
			"shared_recipe.action_channel_id", "shared_recipe.action_id",
			"shared_recipe.action_verbiage", "shared_recipe.is_tombstoned",
			"shared_recipe.used", "shared_recipe.favorited",
			"shared_recipe.favorite_by_current_user", "shared_recipe.username",
			"shared_recipe.user_id", "shared_recipe.is_featured",
			"shared_recipe.directions", "shared_recipe.created_at",
			"shared_recipe.updated_at"};

	/**
	 * Columns of feature as createTables defines them.
	 */
	public static final String[] featureColumns = {"feature._id", "feature.shared_recipe_id",
			"feature.name", "feature.trigger_channel_id",
			"feature.trigger_channel_verbiage", "feature.action_channel_id",
			"feature.action_channel_verbiage", "feature.is_tombstoned",
			"feature.username", "feature.created_at",
			"feature.updated_at", "feature.used",
			"feature.favorited", "feature.favorited_by_current_user",
			"feature.user_id", "feature.featured",
			"feature.header_text", "feature.content_text",
			"feature.feed_category"};

	/**
	 * Leaves out address and description, which addLocationDetails adds to the table.
	 */
	public static final String[] locationColumns = {"location._id", "location.type",
			"location.location_id", "location.latitude", "location.longitude",
			"location.radius", "location.region_type"};

	/**
	 * Includes widget_id and source, which the last two registered migrations add.
	 */
	public static final String[] triggerEventColumns = {"trigger_event._id", "trigger_event.app_name",
			"trigger_event.event_id", "trigger_event.recipe_id", "trigger_event.occurred_at",
			"trigger_event.latitude", "trigger_event.longitude", "trigger_event.widget_id", "trigger_event.content",
			"trigger_event.last_failed_retry", "trigger_event.source"};
}
