/*
 * Describes a geographic region as a row of the Sprinkles table location. Coordinates and radius
 * are kept as strings that callers must parse. Regions.getLocations builds these objects from
 * string maps.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("location")
public class Location extends Model {
  public static final String ENTER_LOCATION = "LOCATION_ENTER";
  public static final String EXIT_LOCATION = "LOCATION_EXIT";
  public static final String DWELL_LOCATION = "LOCATION_DWELL";
  /**
   * The value reads LOCATION_ENTER_AND_EXIT although the constant's name says OR, so compare
   * against the constant rather than a retyped string.
   */
  public static final String ENTER_OR_EXIT_LOCATION = "LOCATION_ENTER_AND_EXIT";

  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  @Column("location_id")
  public String id;
  @Column("type")
  public String type;
  @Column("latitude")
  public String latitude;
  @Column("longitude")
  public String longitude;
  @Column("radius")
  public String radius;
  /**
   * This is the only field here with a JSON name; Gson maps the rest by their field names.
   */
  @Column("region_type")
  @SerializedName("region_type")
  public String regionType;
  @Column("address")
  public String address;
  @Column("description")
  public String description;

  /**
   * Leaves out the row key and prints null fields inside quotes, e.g. "Location{id='7',
   * type='null', ...}".
   */
  @Override public String toString() {
    return "Location{"
        + "id='"
        + id
        + '\''
        + ", type='"
        + type
        + '\''
        + ", latitude='"
        + latitude
        + '\''
        + ", longitude='"
        + longitude
        + '\''
        + ", radius='"
        + radius
        + '\''
        + ", region_type='"
        + regionType
        + '\''
        + ", address='"
        + address
        + '\''
        + ", description='"
        + description
        + '\''
        + '}';
  }
}
