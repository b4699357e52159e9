package com.valvidor.lib.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The personal recipes' ids in their new order.
 */
class SortRequest {
    @SerializedName("personal_recipe_ids")
    final List<String> personalRecipeIds;

    SortRequest(List<String> personalRecipeIds) {
        this.personalRecipeIds = personalRecipeIds;
    }
}
