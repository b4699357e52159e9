/*
 * Models a channel both as a row of the Sprinkles table channel and as a Gson-mapped JSON object,
 * with each field carrying its column name and its JSON name. The local row key and the backend id
 * are separate fields, and equality, hashing and display all go by the backend id.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("channel")
public class Channel extends Model implements Serializable {
  /**
   * Local auto-increment primary key, mapped to column and JSON "_id". The backend's "id" goes
   * into the id field below instead.
   */
  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  @Column("channel_id")
  @SerializedName("id")
  public String id;

  @Column("name")
  @SerializedName("name")
  public String name;

  @Column("description")
  @SerializedName("description")
  public String description;

  @Column("image_url")
  @SerializedName("image_url")
  public String imageUrl;

  @Column("brand_color")
  @SerializedName("brand_color")
  public String brandColor;

  @Column("variant_image_url")
  @SerializedName("variant_image_url")
  public String variantImageUrl;

  @Column("lrg_image_url")
  @SerializedName("lrg_image_url")
  public String largeImageUrl;

  @Column("lrg_variant_image_url")
  @SerializedName("lrg_variant_image_url")
  public String largeVariantImageUrl;

  @Column("actions_string")
  @SerializedName("actions_string")
  public String actionsString;

  @SerializedName("actions")
  public List<TriggerAction> actions;

  @Column("triggers_string")
  @SerializedName("triggers_string")
  public String triggersString;

  @SerializedName("triggers")
  public List<TriggerAction> triggers;

  @Column("is_hidden")
  @SerializedName("is_hidden")
  public boolean isHidden;

  @Column("activated")
  @SerializedName("activated")
  public boolean activated;

  @Column("action_count")
  @SerializedName("action_count")
  public int actionCount;

  @Column("trigger_count")
  @SerializedName("trigger_count")
  public int triggerCount;

  @Column("created_at")
  @SerializedName("created_at")
  public String createdAt;

  @Column("updated_at")
  @SerializedName("updated_at")
  public String updatedAt;

  /**
   * Equality uses only id, so two rows with different keys but the same id are equal. The id must
   * be non-null on this object.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Channel)) return false;
    Channel channel = (Channel) o;
    return id.equals(channel.id);
  }

  @Override public int hashCode() {
    return id.hashCode();
  }

  /**
   * For example, name "Weather" with id "12" gives "Weather 12".
   */
  @Override public String toString() {
    return name + " " + id;
  }
}
