/*
 * Room row for one wallpaper, and also the shape Gson fills from the resource server's JSON list
 * by matching field names.
 */
package com.evvonex.anime.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A wallpaper from the resource server: its kind (e.g. 最新静态壁纸), its class (a "…系列"), its
 * image url, and whether it is a favourite (sc).
 */
@Entity
public class WallpaperEntity implements Serializable {
    /**
     * Insertion order; every WallpaperDao list sorts by it and queryClassesByKind takes its MIN
     * per class. Gson may set it from JSON, and a nonzero value is inserted as given rather than
     * generated.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    private String kind;
    private String classes;
    private String url;
    /**
     * Stored as 0 or 1; queryByKindAndSc matches on it.
     */
    private boolean sc;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }
}
