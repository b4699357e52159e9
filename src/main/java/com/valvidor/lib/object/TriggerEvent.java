/*
 * Records a trigger event as a row of the Sprinkles table trigger_event. Each row holds the app
 * name, event and recipe ids, time, position, an optional widget id, content, source and the last
 * failed retry. Only the key has a JSON name, so Gson maps the other fields by their names.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("trigger_event")
public class TriggerEvent extends Model {
  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  @Column("app_name")
  public String appName;

  @Column("event_id")
  public String eventId;

  @Column("recipe_id")
  public String recipeId;

  @Column("occurred_at")
  public String occurredAt;

  @Column("latitude")
  public String latitude;

  @Column("longitude")
  public String longitude;

  /**
   * A boxed Integer, so null means no widget rather than 0.
   */
  @Column("widget_id")
  public Integer widgetId;

  @Column("content")
  public String content;

  @Column("last_failed_retry")
  public String lastFailedRetry;

  @Column("source")
  public String source;

  /**
   * Starts with the row key as _id and quotes widgetId even though it is an Integer, e.g.
   * widgetId='3' or widgetId='null'.
   */
  @Override public String toString() {
    return "TriggerEvent{"
        + "_id="
        + key
        + ", appName='"
        + appName
        + '\''
        + ", eventId='"
        + eventId
        + '\''
        + ", recipeId='"
        + recipeId
        + '\''
        + ", occurredAt='"
        + occurredAt
        + '\''
        + ", latitude='"
        + latitude
        + '\''
        + ", longitude='"
        + longitude
        + '\''
        + ", widgetId='"
        + widgetId
        + '\''
        + ", content='"
        + content
        + '\''
        + ", lastFailedRetry='"
        + lastFailedRetry
        + '\''
        + ", source='"
        + source
        + '\''
        + '}';
  }
}
