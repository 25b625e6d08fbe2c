/*
 * Robolectric tests that store known rows, check each WallpaperDao and PaintingRecordDao query
 * against the expected ids, and drive TwoMainPresenterImpl at a closed port to check its failure
 * answers. Harness.reset closes and clears the database singleton after each test, so each test
 * gets a new database.
 */
package com.evvonex.anime;

import static com.evvonex.anime.Harness.db;
import static com.evvonex.anime.Harness.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvonex.anime.dao.PaintingRecordDao;
import com.evvonex.anime.dao.WallpaperDao;
import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.mime.main.MainTwoView;
import com.evvonex.anime.ui.mime.main.TwoMainPresenterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The queries the screens rely on, and the presenter's answer when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @After
    public void tearDown() throws Exception {
        Harness.reset();
    }

    @Test
    public void wallpaperQueries() {
        // Seven rows take ids 1 to 7, their classes cycling 古风, 萌宠, 星空.
        List<WallpaperEntity> stored = seed(7);
        WallpaperEntity avatar = new WallpaperEntity();
        avatar.setKind("头像壁纸");
        avatar.setClasses("头像系列");
        WallpaperDao dao = db().getWallpaperDao();
        // An eighth row of another kind, which every kind filter must leave out.
        dao.insert(Collections.singletonList(avatar));

        // Eight rows are stored, but only seven are of this kind.
        assertEquals(7, dao.countByType("最新静态壁纸"));
        assertEquals(ids(stored.subList(0, 3)), ids(dao.queryByType("最新静态壁纸", 3)));
        assertEquals(5, dao.queryByKindLimit("最新静态壁纸", 5).size());
        List<String> classes = new ArrayList<>();
        for (WallpaperEntity first : dao.queryClassesByKind("最新静态壁纸")) {
            classes.add(first.getClasses());
        }
        // MIN(_id) per class is 1, 2 and 3, so the classes come back in that order.
        assertEquals(List.of("古风系列", "萌宠系列", "星空系列"), classes);
        // 古风 sits at i 0, 3 and 6, which are ids 1, 4 and 7.
        assertEquals(List.of(1, 4, 7), ids(dao.queryByKindAndClasses("最新静态壁纸", "古风系列")));

        // Index 4 is id 5, which becomes the only favourite.
        WallpaperEntity favourite = stored.get(4);
        favourite.setSc(true);
        dao.update(favourite);
        assertTrue(dao.query(favourite.get_id()).isSc());
        assertEquals(List.of(5), ids(dao.queryByKindAndSc("最新静态壁纸", true)));
        assertEquals(1, dao.queryByType("头像壁纸", 10).size());
    }

    private static List<Integer> ids(List<WallpaperEntity> list) {
        List<Integer> ids = new ArrayList<>();
        for (WallpaperEntity entity : list) {
            ids.add(entity.get_id());
        }
        return ids;
    }

    @Test
    public void recordsByTypeAndDelete() {
        PaintingRecordDao dao = db().getPaintingRecordDao();
        // createTime stays 0 for all three, so queryByType orders by id DESC and painted.get(0) is
        // the third record.
        for (String type : new String[]{"1", "2", "1"}) {
            PaintingRecordEntity record = new PaintingRecordEntity();
            record.setType(type);
            record.setPath("/works/" + type);
            dao.insert(record);
        }
        List<PaintingRecordEntity> painted = dao.queryByType("1");
        assertEquals(2, painted.size());
        // painted.get(0) carries its generated id, which @Delete matches.
        dao.delete(painted.get(0));
        assertEquals(1, dao.queryByType("1").size());
        assertEquals(1, dao.queryByType("2").size());
    }

    @Test
    public void unreachableServerAnswersNull() throws Exception {
        // serve installs the trampoline io scheduler so each download fails synchronously at
        // subscribe; unreachable then points the proxy at a port nothing listens on.
        Harness.serve();
        Harness.unreachable();
        List<Object> answers = new ArrayList<>();
        TwoMainPresenterImpl presenter = new TwoMainPresenterImpl(new MainTwoView() {
            @Override
            public void queryJsonSuccess(String url, String data) {
                answers.add(data);
            }

            @Override
            public void getWallpaperSuccess(List<WallpaperEntity> wallpaperEntities) {
                answers.add(wallpaperEntities);
            }

            @Override
            public void getBitmapSuccess(InputStream inputStream) {
                answers.add(inputStream);
            }

            @Override
            public void hideLoading() {
                answers.add("hidden");
            }
        });
        presenter.getWallpaper();
        presenter.getBitmap("http://resource.example/img/w01.png");
        // Each call queued its main-thread callbacks; idle runs them in order.
        Harness.idle();
        // Two answers per call, hideLoading first: hidden, null, hidden, null.
        assertEquals(4, answers.size());
        assertNull(answers.get(1));
        assertNull(answers.get(3));
    }
}
