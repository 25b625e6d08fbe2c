/* Stand-in for the host (Robolectric): an SDK 36 class on the test class path only (see README). */
package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35 lacks; without it,
 * WallpaperManager fails to load. Nothing calls it.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
