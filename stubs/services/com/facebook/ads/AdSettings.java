// Stand-in for Facebook Audience Network's AdSettings: the test mode that the app turns on.
package com.facebook.ads;

public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean on) {
        testMode = on;
    }
}
