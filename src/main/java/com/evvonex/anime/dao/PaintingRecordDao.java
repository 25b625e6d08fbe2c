/*
 * Inserts, lists and deletes saved drawings, listing one type at a time with ties on createTime
 * broken by the higher id.
 */
package com.evvonex.anime.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.evvonex.anime.entitys.PaintingRecordEntity;

import java.util.List;

@Dao
public interface PaintingRecordDao {
    @Insert
    void insert(PaintingRecordEntity entity);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM PaintingRecordEntity WHERE type = :type ORDER BY createTime DESC, id DESC")
    List<PaintingRecordEntity> queryByType(String type);

    /**
     * Matches by primary key, so pass an entity read back from the table.
     */
    @Delete
    void delete(PaintingRecordEntity entity);
}
