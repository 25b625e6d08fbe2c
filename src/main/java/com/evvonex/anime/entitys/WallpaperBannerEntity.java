/*
 * Plain in-memory holder, not a Room table, wrapping a WallpaperEntity with two strings; being
 * Serializable it relies on WallpaperEntity being Serializable too, which it is.
 */
package com.evvonex.anime.entitys;

import java.io.Serializable;

/**
 * One page of the home banner: a stored wallpaper with its two caption lines.
 */
public class WallpaperBannerEntity implements Serializable {
    /**
     * The same object the caller set, not a copy.
     */
    private WallpaperEntity wallpaper;
    private String name;
    private String name2;

    public WallpaperEntity getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(WallpaperEntity wallpaper) {
        this.wallpaper = wallpaper;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }
}
