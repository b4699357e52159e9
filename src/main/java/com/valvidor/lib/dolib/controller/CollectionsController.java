/*
 * Sets up the collections tab: it inflates the list and spinner, then requests the collections
 * straight from the constructor, so each new controller issues its own request. On success the
 * spinner hides and a CollectionsAdapter is installed over the returned list. On error the failure
 * is logged and only the spinner hides, leaving the list without an adapter.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.R;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.adapter.CollectionsAdapter;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.CollectionFeature;

import java.util.List;

/**
 * The collections tab: the backend's collections; one opens its details.
 */
public class CollectionsController extends ViewController {

    final AppCompatActivity activity;
    final RecyclerView list;
    final View loadingView;

    public CollectionsController(AppCompatActivity activity, ViewGroup container) {
        this.activity = activity;
        setView(LayoutInflater.from(activity).inflate(LayoutIds.controller_collections, container, false));
        list = (RecyclerView) findView(R.id.collections_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        loadingView = findView(R.id.collections_loading);
        new SharedRecipeApi(activity).fetchCollections(new CollectionsCallback(this));
    }

    /**
     * Keeps the controller so its views can be reached when the response arrives.
     */
    static class CollectionsCallback implements ApiCallback<List<CollectionFeature>> {

        final CollectionsController controller;

        CollectionsCallback(CollectionsController controller) {
            this.controller = controller;
        }

        @Override
        public void onSuccess(ApiResponse response, List<CollectionFeature> collections) {
            controller.loadingView.setVisibility(View.GONE);
            // The adapter is installed once, when the response arrives, so the list shows nothing
            // until then.
            controller.list.setAdapter(new CollectionsAdapter(controller.activity, collections));
        }

        @Override
        public void onError(ApiError error) {
            Logger.log(error);
            controller.loadingView.setVisibility(View.GONE);
        }
    }
}
