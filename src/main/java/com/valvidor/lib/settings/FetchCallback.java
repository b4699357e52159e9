/*
 * Generic result callback: onSuccess receives the typed value, while onFailure carries no detail.
 */
package com.valvidor.lib.settings;

public interface FetchCallback<T> {
    public void onSuccess(T result);

    public void onFailure();
}
