/* Stand-in for the Tasks API's success listener (see i). */
package com.google.android.gms.d;

public interface f<T> {
    void a(T result);
}
