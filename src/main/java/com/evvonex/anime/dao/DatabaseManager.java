/*
 * Room database holding the wallpaper, painting-picture and saved-drawing tables, reached only
 * through one lazily built instance per process; callers take a DAO from its abstract getters,
 * which Room implements.
 */
package com.evvonex.anime.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.evvonex.anime.entitys.PaintingWallpaperEntity;
import com.evvonex.anime.entitys.WallpaperEntity;

/**
 * The app's database. The screens query it on the main thread, so that is allowed.
 */
@Database(entities = {WallpaperEntity.class, PaintingWallpaperEntity.class, PaintingRecordEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    private static volatile DatabaseManager instance;

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                // The second check under the lock stops two threads that both saw null from
                // building two databases; volatile publishes the finished instance to other
                // threads.
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "anime.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract WallpaperDao getWallpaperDao();

    public abstract PaintingRecordDao getPaintingRecordDao();

    public abstract PaintingWallpaperDao getPaintingWallpaperDao();
}
