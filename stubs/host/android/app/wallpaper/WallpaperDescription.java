// Host stand-in, not part of the app: Robolectric 4.18.1's WallpaperManager shadow names this
// Android 16 class, which the SDK 35 jar lacks. It is on the test classpath only.
package android.app.wallpaper;

public final class WallpaperDescription {
}
