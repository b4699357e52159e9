package com.valvidor.lib.object;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A collection of shared recipes the browse screen features, with its header art and text.
 */
public class CollectionFeature {
  @SerializedName("title")
  public String title;

  @SerializedName("text")
  public String text;

  @SerializedName("background_color")
  public String backgroundColor;

  @SerializedName("badge_image_retina")
  public String badgeImageRetina;

  @SerializedName("shared_recipes")
  public List<CollectionSharedRecipe> sharedRecipes;

  /**
   * Null when the string is not a collection.
   */
  public static CollectionFeature parseGsonString(String json) {
    try {
      return new Gson().fromJson(json, CollectionFeature.class);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
