/*
 * Counts, lists and bulk-inserts painting pictures; queryAll has no ORDER BY, so its order is
 * whatever SQLite returns.
 */
package com.evvonex.anime.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.evvonex.anime.entitys.PaintingWallpaperEntity;

import java.util.List;

@Dao
public interface PaintingWallpaperDao {
    @Query("SELECT COUNT(*) FROM PaintingWallpaperEntity")
    int queryCount();

    @Query("SELECT * FROM PaintingWallpaperEntity")
    List<PaintingWallpaperEntity> queryAll();

    /**
     * Each inserted row gets its own generated id.
     */
    @Insert
    void insert(List<PaintingWallpaperEntity> list);
}
