/* Stand-in for the Tasks API's completion listener (see i). */
package com.google.android.gms.d;

public interface d_2<T> {
    void onComplete(i<T> task);
}
