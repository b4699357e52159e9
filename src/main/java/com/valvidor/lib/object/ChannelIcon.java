/*
 * Stores one icon URL per channel_icon row under an auto-increment key; url has no JSON name, so
 * Gson maps it by field name.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("channel_icon")
public class ChannelIcon extends Model {
  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  @Column("icon_url")
  public String url;
}
