/*
 * Reads and writes wallpapers; every query except the lookup by id filters by kind, and the lists
 * come back sorted by _id, which follows insertion order.
 */
package com.evvonex.anime.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evvonex.anime.entitys.WallpaperEntity;

import java.util.List;

@Dao
public interface WallpaperDao {
    @Query("SELECT COUNT(*) FROM WallpaperEntity WHERE kind = :kind")
    long countByType(String kind);

    /**
     * Runs the same SQL as queryByKindLimit; a limit of 3 over ids 1 to 7 yields 1, 2, 3.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE kind = :kind ORDER BY _id LIMIT :limit")
    List<WallpaperEntity> queryByType(String kind, int limit);

    @Insert
    void insert(List<WallpaperEntity> list);

    /**
     * Writes every column of the row whose _id matches, so flip sc on a full entity read from the
     * table.
     */
    @Update
    void update(WallpaperEntity entity);

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE _id = :id")
    WallpaperEntity query(int id);

    /**
     * sc is stored as 0 or 1 and matched against the boolean argument.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE kind = :kind AND sc = :sc ORDER BY _id")
    List<WallpaperEntity> queryByKindAndSc(String kind, boolean sc);

    @Query("SELECT * FROM WallpaperEntity WHERE kind = :kind AND classes = :classes ORDER BY _id")
    List<WallpaperEntity> queryByKindAndClasses(String kind, String classes);

    /**
     * The first wallpaper of each class of the kind, in the order the classes were stored.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE _id IN (SELECT MIN(_id) FROM WallpaperEntity WHERE kind = :kind GROUP BY classes) ORDER BY _id")
    List<WallpaperEntity> queryClassesByKind(String kind);

    @Query("SELECT * FROM WallpaperEntity WHERE kind = :kind ORDER BY _id LIMIT :limit")
    List<WallpaperEntity> queryByKindLimit(String kind, int limit);
}
