/*
 * Base class for a controller that owns one view, forwards lifecycle events to a
 * PermissionLifecycle that also holds its child controllers, and can save and restore its view
 * hierarchy. A subclass supplies onCreateView and may override the empty hooks. Each dispatch
 * method runs the controller's own hook first and then the lifecycle's. saveState packs the
 * current view hierarchy and optional extras into a Parcelable State, and passing that State to a
 * new controller restores the hierarchy on its next createView.
 */
package com.valvidor.lib.dolib.permissionpage;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class Controller {
    public final int controllerId;

    private final PermissionLifecycle lifecycle;

    private SparseArray<Parcelable> savedHierarchy;

    private View view;

    public Controller(int controllerId, State savedState) {
        this.controllerId = controllerId;
        this.lifecycle = new PermissionLifecycle();
        // The constructor takes only the view state from savedState; the extras are not read here.
        this.savedHierarchy = savedState == null ? null : savedState.viewState;
        this.view = null;
    }

    public final View createView(ViewGroup container) {
        view = onCreateView(container);

        if (savedHierarchy != null) {
            // The saved hierarchy kept from construction is applied after onCreateView returns and
            // before lifecycle.onViewCreated runs.
            view.restoreHierarchyState(savedHierarchy);
        }

        lifecycle.onViewCreated();
        return view;
    }

    protected final void addChildController(Controller child) {
        lifecycle.addChild(child);
    }

    final void dispatchCreate() {
        onCreate();
        lifecycle.dispatchCreate();
    }

    protected abstract View onCreateView(ViewGroup container);

    protected void onCreate() {
        // Do nothing.
    }

    final void dispatchStart() {
        onStart();
        lifecycle.dispatchStart();
    }

    protected void onStart() {
        // Do nothing.
    }

    final void dispatchResume() {
        onResume();
        lifecycle.dispatchResume();
    }

    protected void onResume() {
        // Do nothing.
    }

    final void dispatchPause() {
        onPause();
        lifecycle.dispatchPause();
    }

    protected void onPause() {
        // Do nothing.
    }

    final void dispatchDestroy() {
        onDestroy();
        lifecycle.dispatchDestroy();
    }

    protected void onDestroy() {
        // Do nothing.
    }

    /**
     * With no view yet, viewState stays null. It is then parceled as size -1 and read back as
     * null, so the next controller skips restoring.
     */
    public final State saveState() {
        Bundle extras = onSaveExtras();

        SparseArray<Parcelable> viewState = null;
        View currentView = view;
        if (currentView != null) {
            viewState = new SparseArray<Parcelable>();
            currentView.saveHierarchyState(viewState);
        }

        return new State(controllerId, viewState, extras);
    }

    /**
     * Subclasses return a Bundle to carry extra state; by default none is carried.
     */
    protected Bundle onSaveExtras() {
        return null;
    }


    public static final class State implements Parcelable {

        public final int controllerId;

        final SparseArray<Parcelable> viewState;

        public final Bundle extras;

        public static final Parcelable.Creator<State> CREATOR = new StateCreator();

        State(int controllerId, SparseArray<Parcelable> viewState, Bundle extras) {
            this.controllerId = controllerId;
            this.viewState = viewState;
            this.extras = extras;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is id, extras, view state, and the State creator has to read them
            // back in that same order.
            dest.writeInt(controllerId);
            dest.writeBundle(extras);
            writeViewState(dest, viewState);
        }

        /**
         * Mirrors writeViewState: it reads a size and then that many key/value pairs, appending
         * them in order. A negative size yields null.
         */
        static SparseArray<Parcelable> readViewState(Parcel in, ClassLoader loader) {
            SparseArray<Parcelable> viewState;
            int size = in.readInt();
            if (size < 0) {
                viewState = null;
            } else {
                viewState = new SparseArray<Parcelable>(size);

                while (size > 0) {
                    int key = in.readInt();
                    viewState.append(key, in.readParcelable(loader));
                    size--;
                }
            }

            return viewState;
        }

        /**
         * For example, two entries are written as 2, key0, value0, key1, value1. keyAt walks the
         * keys in ascending order, which lets readViewState use append.
         */
        static void writeViewState(Parcel dest, SparseArray<? extends Parcelable> viewState) {
            if (viewState == null) {
                // A size of -1 stands for a null array.
                dest.writeInt(-1);
            } else {
                final int size = viewState.size();

                dest.writeInt(size);
                for (int i = 0; i < size; i++) {
                    dest.writeInt(viewState.keyAt(i));
                    dest.writeParcelable(viewState.valueAt(i), 0);
                }
            }
        }
    }
}
