/*
 * Describes a feed item as a row of the Sprinkles table feed_item. Only the key carries a JSON
 * name, so Gson maps every other field by its Java name, such as numOfItems rather than
 * number_of_items.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("feed_item")
public class FeedItem extends Model {
  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  @Column("feed_item_id")
  public String id;

  @Column("number_of_items")
  public int numOfItems;

  @Column("header_text")
  public String headerText;

  @Column("content_text")
  public String contentText;

  @Column("content_image_url")
  public String contentImageUrl;

  @Column("content_url")
  public String contentUrl;

  @Column("detail_button_array")
  public String detailButtonArray;

  @Column("truncate_content")
  public boolean truncateContentText;

  @Column("feed_category")
  public String feedCategory;

  @Column("updated_at")
  public String updatedAt;

  @Column("created_at")
  public String createdAt;

  @Column("channel_ids")
  public String channelIds;

  @Column("common_button_array")
  public String commonButtonArray;

  /**
   * A boxed Boolean, so the column can hold null for unset, unlike the primitive
   * truncateContentText, which defaults to false.
   */
  @Column("common_channels_disabled")
  public Boolean channelsDisabled;

  @Column("content_icon")
  public String contentIcon;

  /**
   * Both recipe ids are boxed Integers, so they stay null rather than zero when absent.
   */
  @Column("personal_recipe_id")
  public Integer personalRecipeId;

  @Column("shared_recipe_id")
  public Integer sharedRecipeId;

  @Column("type")
  public String itemType;
}
