/*
 * Base for tasks that take an input of type Q and report a result of type P. Callers chain setData
 * and setCallback, then call execute. execute passes the stored data to the subclass's onExecute
 * on the calling thread. Any callback that is set is stored wrapped in MainThreadCallback.
 */
package com.teldario.common.async;

@SuppressWarnings("all")
public abstract class AsyncTask2<Q, P> {
    private Q data;
    private AsyncTask2.Callback<P> callback;

    /**
     * Subclasses that override this must call super, or execute will pass stale data.
     */
    @androidx.annotation.CallSuper
    public AsyncTask2<Q, P> setData(Q data) {
        this.data = data;
        return this;
    }

    public Q getData() {
        return data;
    }

    protected AsyncTask2.Callback<P> getCallback() {
        return callback;
    }

    public AsyncTask2<Q, P> setCallback(AsyncTask2.Callback<P> callback) {
        // A null callback still gets wrapped, so getCallback returns a wrapper after any call
        // here.
        this.callback = new MainThreadCallback<P>(callback);
        return this;
    }

    public void execute() {
        onExecute(data);
    }

    protected abstract void onExecute(Q data);

    public interface TaskMarker {

    }

    public interface TaskTag {

    }

    public interface Callback<P> {
        void onSuccess(P response);

        void onFailure(String msg);
    }
}
