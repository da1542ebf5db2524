/* Stand-in for the Tasks API's cancel listener (see i). */
package com.google.android.gms.d;

public interface c_2 {
    void a();
}
