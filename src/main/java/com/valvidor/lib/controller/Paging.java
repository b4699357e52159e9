package com.valvidor.lib.controller;

import com.valvidor.lib.AppConstants;
import com.valvidor.lib.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages asked for per browse list (by key), each AppConstants.pageSize recipes long.
 */
final class Paging {

    private final Map<String, Integer> requested = new HashMap<>();
    private final BaseRecyclerAdapter adapter;

    Paging(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The page to ask for next, counted from 0.
     */
    int next(String key) {
        int page = requested(key);
        requested.put(key, page + 1);
        return page;
    }

    /**
     * True once a page arrived short, and while the page asked for is on its way, so no page is
     * asked for twice.
     */
    boolean isLastPage(String key) {
        int pages = requested(key);
        return pages > 0 && adapter.getRecipeCount() < pages * AppConstants.pageSize;
    }

    private int requested(String key) {
        Integer pages = requested.get(key);
        return pages == null ? 0 : pages;
    }
}
