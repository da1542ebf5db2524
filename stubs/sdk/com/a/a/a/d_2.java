/* Stand-in for the Play Install Referrer client's referrer details (see a_2). */
package com.a.a.a;

public class d_2 {
    private final String referrer;
    private final long clickTime;
    private final long installTime;
    private final boolean instant;

    d_2(String referrer, long clickTime, long installTime, boolean instant) {
        this.referrer = referrer;
        this.clickTime = clickTime;
        this.installTime = installTime;
        this.instant = instant;
    }

    /** The referrer. */
    public String a() {
        return referrer;
    }

    /** The referrer click time, in seconds. */
    public long b() {
        return clickTime;
    }

    /** The install time, in seconds. */
    public long c() {
        return installTime;
    }

    /** Whether the app was launched as an instant app. */
    public boolean d() {
        return instant;
    }
}
