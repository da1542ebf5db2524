/* Stand-in for the Tasks API's failure listener (see i). */
package com.google.android.gms.d;

public interface e {
    void onFailure(Exception e);
}
