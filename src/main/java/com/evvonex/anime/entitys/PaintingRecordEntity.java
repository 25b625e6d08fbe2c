/*
 * Room row for one saved drawing, also Serializable so it can be put whole into a bundle or
 * intent.
 */
package com.evvonex.anime.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A drawing saved from the board ("my works"): type "1" came from a painting wallpaper, "2" from a
 * template. se is only the selection in the list and is not stored.
 */
@Entity
public class PaintingRecordEntity implements Serializable {
    /**
     * Zero on a new object; insert assigns the row's id without writing it back, so delete needs
     * the entity read from the table.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Sort key for queryByType, newest first; rows left at 0 fall back to id order.
     */
    private long createTime;
    private String path;
    private String type;
    /**
     * Read-back rows always start unselected.
     */
    @Ignore
    private boolean se;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSe() {
        return se;
    }

    public void setSe(boolean se) {
        this.se = se;
    }
}
