// Stand-in for Unity Ads' UnityAdsShowOptions: the app passes it empty.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
