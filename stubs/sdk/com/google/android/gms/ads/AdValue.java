/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: the revenue of one impression. The run sets
 * it with the system properties ads.valueMicros (1000 by default) and ads.currency (USD).
 */
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    static AdValue ofImpression() {
        return new AdValue(0, System.getProperty("ads.currency", "USD"),
                Long.parseLong(System.getProperty("ads.valueMicros", "1000")));
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
