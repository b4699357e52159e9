package com.valvidor.lib.dolib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidor.lib.dolib.IdRes;

public class PersonalRecipeViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final View deleteButton;
    public final View dummyBackground;
    // Anything really.
    public final Object controller;

    /**
     * controller is an OverlayCardController for recipe cards, an
     * EmptyCardController for the empty card, and null otherwise.
     */
    public PersonalRecipeViewHolder(View itemView, View contentView, Object controller) {
        super(itemView);
        this.contentView = contentView;
        this.controller = controller;
        // Looked up by id in itemView, so these are null when itemView has no such child.
        deleteButton = itemView.findViewById(IdRes.delete_recipe);
        dummyBackground = itemView.findViewById(IdRes.dummy_background);
    }
}
