/*
 * Binds a list of collection features to recycler rows. Each row shows the title and text, takes
 * the collection's brand colour as its background, and gets a click listener. The listener
 * serializes the collection to JSON and starts the details screen for a result. The list is kept
 * as given, not copied, and the adapter never notifies on its own, so callers must notify it after
 * changing the list.
 */
package com.valvidor.lib.dolib.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.R;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.activity.CollectionDetailsActivity;
import com.valvidor.lib.object.CollectionFeature;

import java.util.List;

/**
 * One row per collection, in its colour; a tap opens the collection's details (request code 17,
 * whose result the browse screen forwards).
 */
public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder> {

    final Activity activity;
    private final List<CollectionFeature> collections;

    public CollectionsAdapter(Activity activity, List<CollectionFeature> collections) {
        this.activity = activity;
        this.collections = collections;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(activity)
                .inflate(LayoutIds.view_do_collections_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        final CollectionFeature collection = collections.get(position);
        holder.title.setText(collection.title);
        holder.text.setText(collection.text);
        // The background is set on every bind because rows are recycled: a reused row would
        // otherwise keep the previous collection's colour.
        holder.itemView.setBackgroundColor(ActivityUtils.parseBrandColor(collection.backgroundColor, activity));
        // A new listener on each bind ties the click to this position's collection and replaces
        // the one a recycled row carried.
        holder.itemView.setOnClickListener(new CollectionClickListener(this, collection));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Looks up the title and text views once per inflated row.
     */
    static class CollectionViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView text;

        CollectionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.collection_title);
            text = (TextView) itemView.findViewById(R.id.collection_text);
        }
    }

    static class CollectionClickListener implements View.OnClickListener {

        final CollectionsAdapter adapter;
        final CollectionFeature collection;

        CollectionClickListener(CollectionsAdapter adapter, CollectionFeature collection) {
            this.adapter = adapter;
            this.collection = collection;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(adapter.activity, CollectionDetailsActivity.class);
            // The whole collection is passed to the details screen as a Gson JSON string under
            // this key, so the receiver must parse it back into the same class shape.
            intent.putExtra("com.valvidor.lib.collection.TYPE", new Gson().toJson(collection));
            // The request is started from the activity, so the result with code 17 arrives in the
            // activity's onActivityResult.
            adapter.activity.startActivityForResult(intent, 17);
        }
    }
}
