package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search suggestions for the shared-recipe search screen.
 */
public class Suggestions {
  @SerializedName("suggestions")
  public List<String> suggestions;
}
