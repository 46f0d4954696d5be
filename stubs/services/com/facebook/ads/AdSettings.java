// Stand-in for Facebook Audience Network's AdSettings: no ad server is reached, so the test mode
// that the app turns on changes nothing.
package com.facebook.ads;

public class AdSettings {
    public static void setTestMode(boolean on) {
    }
}
