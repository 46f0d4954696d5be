// Stand-in for Google Mobile Ads' MobileAds (no registry here serves the SDK): keeps the request
// configuration that the app sets.
package com.google.android.gms.ads;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
