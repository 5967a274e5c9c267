/*
 * Wraps a Callback so that onSuccess and onFailure are not called directly. Each call is instead
 * handed to MainThread.post as a Runnable, which calls the wrapped callback with the same
 * argument. AsyncTask2.setCallback puts this wrapper around every callback it stores.
 */
package com.teldario.common.async;

@SuppressWarnings("unused")
public class MainThreadCallback<P> implements AsyncTask2.Callback<P> {

    private final AsyncTask2.Callback<P> callback;

    public MainThreadCallback(AsyncTask2.Callback<P> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final P response) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void onFailure(final String msg) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
            }
        });
    }

}
