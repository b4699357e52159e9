package com.valvidor.lib.dolib.permissionpage;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries an activity's stages to the controllers attached to it, and a controller's stages to its
 * children. A controller attached late is first brought up to the current stage.
 */
public final class PermissionLifecycle {

    private static final int DESTROYED = 0;
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    private final List<Controller> children = new ArrayList<Controller>();

    private int stage = DESTROYED;

    public PermissionLifecycle() {
    }

    public void attachController(Controller controller) {
        addChild(controller);
    }

    void addChild(Controller child) {
        children.add(child);
        if (stage >= CREATED) {
            child.dispatchCreate();
        }
        if (stage >= STARTED) {
            child.dispatchStart();
        }
        if (stage >= RESUMED) {
            child.dispatchResume();
        }
    }

    /**
     * Children build their views inside their parent's onCreateView, so none is left to catch up.
     */
    void onViewCreated() {
    }

    public void create() {
        dispatchCreate();
    }

    public void start() {
        dispatchStart();
    }

    public void resume() {
        dispatchResume();
    }

    public void pause() {
        dispatchPause();
    }

    /**
     * Controllers have no stop hook; only the stage goes back.
     */
    public void stop() {
        stage = CREATED;
    }

    public void destroy() {
        dispatchDestroy();
    }

    void dispatchCreate() {
        stage = CREATED;
        for (Controller child : children) {
            child.dispatchCreate();
        }
    }

    void dispatchStart() {
        stage = STARTED;
        for (Controller child : children) {
            child.dispatchStart();
        }
    }

    void dispatchResume() {
        stage = RESUMED;
        for (Controller child : children) {
            child.dispatchResume();
        }
    }

    void dispatchPause() {
        stage = STARTED;
        for (Controller child : children) {
            child.dispatchPause();
        }
    }

    void dispatchDestroy() {
        stage = DESTROYED;
        for (Controller child : children) {
            child.dispatchDestroy();
        }
        children.clear();
    }
}
