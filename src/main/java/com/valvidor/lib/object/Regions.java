package com.valvidor.lib.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Regions {
  public List<Map<String, String>> regions;

  /**
   * regions must be non-null. A missing map key leaves that field null, and address and
   * description are never set.
   */
  public List<Location> getLocations() {
    List<Location> locations = new ArrayList<>();
    for (Map<String, String> map : regions) {
      Location l = new Location();
      l.id = map.get("id");
      l.type = map.get("type");
      l.latitude = map.get("latitude");
      l.longitude = map.get("longitude");
      l.radius = map.get("radius");
      l.regionType = map.get("region_type");
      locations.add(l);
    }
    return locations;
  }
}
