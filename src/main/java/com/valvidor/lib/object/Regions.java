/*
 * Holds regions as a list of string maps and turns each map into an unsaved Location.
 */
package com.valvidor.lib.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Regions {
  public List<Map<String, String>> regions;

  public List<Location> getLocations() {
    List<Location> locations = new ArrayList<>();
    // regions must be non-null. Missing keys leave fields null, address and description are never
    // set, and key stays 0.
    for (Map<String, String> map : regions) {
      Location location = new Location();
      location.id = map.get("id");
      location.type = map.get("type");
      location.latitude = map.get("latitude");
      location.longitude = map.get("longitude");
      location.radius = map.get("radius");
      location.regionType = map.get("region_type");
      locations.add(location);
    }
    return locations;
  }
}
