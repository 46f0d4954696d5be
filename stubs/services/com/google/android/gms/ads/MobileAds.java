// Stand-in for Google Mobile Ads' MobileAds (no registry here serves the SDK): no ad server is
// reached, so the request configuration that the app sets changes nothing.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
