/*
 * Process-wide singleton that tracks active session ids, a paused flag and a set of ignored ids.
 * startSession creates a random UUID id and adds it to the active set. Callers then remove single
 * ids or clear them all, and clearing also deletes all stored trigger events.
 */
package com.valvidor.lib.settings;

import com.valvidor.lib.database.TriggerEventQuery;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SessionManager {

    private static SessionManager instance;

    private HashSet<String> activeIds = new HashSet<>();
    private HashSet<String> ignoredIds = new HashSet<>();
    private boolean paused;

    /**
     * synchronized covers only the lazy creation of the instance; the other methods take no lock.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }
    private SessionManager() {
    }

    public String startSession() {
        String id = generateId();
        addActiveId(id);
        return id;
    }

    public void addActiveId(String id) {
        activeIds.add(id);
    }

    public void removeActiveId(String id) {
        activeIds.remove(id);
    }

    public void clearActiveIds() {
        // Swaps in a new set rather than emptying the old one, so a set returned earlier by
        // getActiveIds keeps its old contents.
        activeIds = new HashSet<>();
        TriggerEventQuery.deleteAllTriggerEvents();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isIgnored(String id) {
        return ignoredIds.contains(id);
    }

    public void unignore(String id) {
        ignoredIds.remove(id);
    }

    public int activeCount() {
        return activeIds.size();
    }

    public Set<String> getActiveIds() {
        // Returns the live set, so later adds and removes show through it until clearActiveIds
        // swaps in a new one.
        return activeIds;
    }

    private String generateId() {
        return UUID.randomUUID().toString();
    }
}
