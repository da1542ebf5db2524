/* Stand-in for the Play Install Referrer client's connection listener (see a_2). */
package com.a.a.a;

public interface c_2 {
    /** The connection's response code: 0, connected. */
    void a(int responseCode);

    /** Disconnected. */
    void a();
}
