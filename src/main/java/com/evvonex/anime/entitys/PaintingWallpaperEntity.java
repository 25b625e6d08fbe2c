/*
 * Room row with a generated id and an image url, stored in bulk and read back whole by
 * PaintingWallpaperDao.
 */
package com.evvonex.anime.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A picture of the painting tab that the drawing board opens.
 */
@Entity
public class PaintingWallpaperEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * No length or format is enforced; whatever string is stored is what queryAll returns.
     */
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
