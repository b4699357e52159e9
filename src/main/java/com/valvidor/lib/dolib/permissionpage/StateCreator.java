/*
 * Rebuilds Controller.State objects from a Parcel. Both createFromParcel forms end in the
 * two-argument one. That one reads the fields in the order they were written, so the reader and
 * the writer must change together.
 */
package com.valvidor.lib.dolib.permissionpage;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Reads a Controller.State back in the order writeToParcel wrote it: id, extras, view state.
 */
final class StateCreator implements Parcelable.ClassLoaderCreator<Controller.State> {

    @Override
    public Controller.State createFromParcel(Parcel in) {
        // Without a loader from the caller, the State class's own loader is used for the bundle
        // and the view state.
        return createFromParcel(in, Controller.State.class.getClassLoader());
    }

    @Override
    public Controller.State createFromParcel(Parcel in, ClassLoader loader) {
        int controllerId = in.readInt();
        Bundle extras = in.readBundle(loader);
        SparseArray<Parcelable> viewState = Controller.State.readViewState(in, loader);
        return new Controller.State(controllerId, viewState, extras);
    }

    @Override
    public Controller.State[] newArray(int size) {
        return new Controller.State[size];
    }
}
