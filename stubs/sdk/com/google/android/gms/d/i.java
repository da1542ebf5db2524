/*
 * Stand-in for the Google Play services Tasks API (a task), under the short name that the app
 * calls. Not served by any registry here. The stand-in's tasks are complete when they are
 * returned, so a listener added to one runs at once.
 */
package com.google.android.gms.d;

import android.app.Activity;

public class i<T> {
    private final T result;
    private final Exception exception;

    public i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Adds a success listener. */
    public i<T> a(f<T> listener) {
        if (e()) {
            listener.a(result);
        }
        return this;
    }

    /** Adds a failure listener. */
    public i<T> a(e listener) {
        if (!e()) {
            listener.onFailure(exception);
        }
        return this;
    }

    /** Adds a cancel listener; the stand-in's tasks are never cancelled. */
    public i<T> a(c_2 listener) {
        return this;
    }

    /** Adds a completion listener. */
    public i<T> a(Activity activity, d_2<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** Whether the task succeeded. */
    public boolean e() {
        return exception == null;
    }

    /** Whether the task is complete. */
    public boolean d() {
        return true;
    }

    /** The result. */
    public T b() {
        return result;
    }

    /** The exception of a failed task, or null. */
    public Exception a() {
        return exception;
    }
}
