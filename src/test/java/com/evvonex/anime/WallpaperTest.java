/*
 * Covers the wallpaper screens: the home page fetching, storing and listing wallpapers; the
 * details screen's favourite, save and set actions and its storage permission handling; the
 * recommend and more screens; and the favourites list. Each test either lets the home page fetch
 * or calls seed first so rows already exist. The assertions index seeded lists, so the order of
 * those lists carries the expected ids. Small helpers get a fragment's recycler, click a bound
 * item, and check which activity an intent names before reading its serializable extra.
 */
package com.evvonex.anime;

import static com.evvonex.anime.Harness.click;
import static com.evvonex.anime.Harness.clickText;
import static com.evvonex.anime.Harness.confirm;
import static com.evvonex.anime.Harness.db;
import static com.evvonex.anime.Harness.idleUntil;
import static com.evvonex.anime.Harness.next;
import static com.evvonex.anime.Harness.page;
import static com.evvonex.anime.Harness.seed;
import static com.evvonex.anime.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonex.anime.entitys.WallpaperBannerEntity;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.mime.main.MainActivity;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperCollectionActivity;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperDetailsActivity;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperMoreActivity;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperRecommendActivity;
import com.evvonex.anime.utils.VTBStringUtils;
import com.google.android.material.tabs.TabLayout;
import com.ning.heibaid.R;
import com.viterbi.common.util.FileSaveUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The wallpapers: home page, details, recommend, more and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Before
    public void setUp() throws Exception {
        Harness.serve();
    }

    @After
    public void tearDown() throws Exception {
        Harness.reset();
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recycler);
    }

    private static void clickItem(RecyclerView recycler, int position) {
        // The holder at position must already be bound, or itemView throws NullPointerException.
        click(recycler.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Returns the extra cast to the caller's type. The cast is unchecked, so a wrong T only fails
     * later, with ClassCastException, where the value is used.
     */
    private static <T> T opened(Intent intent, Class<?> activity, String extra) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return (T) intent.getSerializableExtra(extra);
    }

    @Test
    public void homeFetchesStoresAndShowsWallpapers() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment home = page(main, 0);
        // Waits until the first holder is bound instead of idling a fixed number of times, and
        // only then reads the counts.
        idleUntil(() -> list(home).findViewHolderForAdapterPosition(0) != null);
        // The fetch stores 13 rows of type "最新静态壁纸", yet the list shows 12 and the banner 3, so
        // the home page shows only part of what it stores.
        assertEquals(13, db().getWallpaperDao().countByType("最新静态壁纸"));
        assertEquals(12, list(home).getAdapter().getItemCount());
        assertEquals(3, ((Banner<?, ?>) home.requireView().findViewById(R.id.banner)).getRealCount());

        clickItem(list(home), 1);
        // Item 1 opens details for the wallpaper with id 2, so ids here follow list positions
        // starting from 1.
        assertEquals(2, this.<WallpaperEntity>opened(next(main), WallpaperDetailsActivity.class, "wallpaper").get_id());
        clickText(home.requireView(), "今日推荐");
        // The "今日推荐" text passes a banner entity named after itself, whose wallpaper is the one
        // with id 2.
        WallpaperBannerEntity banner = opened(next(main), WallpaperRecommendActivity.class, "wallpaperBanner");
        assertEquals("今日推荐", banner.getName());
        assertEquals(2, banner.getWallpaper().get_id());
        clickText(home.requireView(), "更多");
        assertEquals(WallpaperMoreActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void homeShowsStoredWallpapersWithoutFetching() throws Exception {
        // With four rows already stored, the home page lists exactly those four and the stored
        // count stays at 4, so no fetched rows were added.
        seed(4);
        Fragment home = page(Robolectric.setupActivity(MainActivity.class), 0);
        idleUntil(() -> list(home).getAdapter().getItemCount() == 4);
        assertEquals(4, db().getWallpaperDao().countByType("最新静态壁纸"));
    }

    @Test
    public void homeStaysEmptyWhenTheServerIsUnreachable() throws Exception {
        // With the server unreachable, nothing is stored, the list stays empty and no error
        // reaches the test.
        Harness.unreachable();
        Fragment home = page(Robolectric.setupActivity(MainActivity.class), 0);
        Harness.idle();
        assertEquals(0, db().getWallpaperDao().countByType("最新静态壁纸"));
        assertEquals(0, list(home).getAdapter().getItemCount());
    }

    @Test
    public void detailsFavouritesSavesAndSetsTheWallpaper() throws Exception {
        WallpaperEntity wallpaper = seed(3).get(0);
        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class,
                new Intent().putExtra("wallpaper", wallpaper)).setup().get();
        ImageView image = details.findViewById(R.id.iv_details);
        // Waits for the detail image before using the actions. The missing-image test shows that
        // saving fails when no image was downloaded.
        idleUntil(() -> image.getDrawable() != null);

        // Each tap on "收藏" flips the stored favourite flag. The first tap sets it and shows ic_sc,
        // and the second clears it.
        tap(details.getWindow().getDecorView(), "收藏");
        assertTrue(db().getWallpaperDao().query(wallpaper.get_id()).isSc());
        assertEquals(R.mipmap.ic_sc, shadowOf(((ImageView) details.findViewById(R.id.iv_sc)).getDrawable()).getCreatedFromResId());
        tap(details.getWindow().getDecorView(), "收藏");
        assertFalse(db().getWallpaperDao().query(wallpaper.get_id()).isSc());

        // Saving leaves exactly one file in the dearxy save directory.
        click(details.findViewById(R.id.tv_down));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(FileSaveUtils.getSaveDirPath(details, "dearxy")).list().length);

        // Setting the wallpaper asks for confirmation first. Afterwards the shadow
        // WallpaperManager holds a system bitmap.
        click(details.findViewById(R.id.tv_01));
        confirm();
        assertEquals("图片设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(details)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        click(details.findViewById(R.id.iv_back));
        assertTrue(details.isFinishing());
    }

    @Test
    public void saveExplainsAndAsksForStoragePermission() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        WallpaperEntity wallpaper = seed(1).get(0);
        // The save runs twice, each time with storage permission denied at the start: on the first
        // pass the user refuses, on the second the user grants.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
            WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class,
                    new Intent().putExtra("wallpaper", wallpaper)).setup().get();
            Harness.idle();
            click(details.findViewById(R.id.tv_down));
            // Without permission, save first shows an explanation dialog, and confirming it sends
            // the request. The test then answers by calling onRequestPermissionsResult with the
            // request code that Robolectric recorded.
            confirm();
            if (answer == PackageManager.PERMISSION_GRANTED) {
                // The shadow is granted before the callback, so the permission is already held
                // when the result arrives, as after a real grant.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            }
            details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode, storage, new int[]{answer, answer});
            // A refusal shows the permission prompt and writes nothing, so the directory holds 0
            // files after the first pass and 1 after the granted second pass.
            assertEquals(answer == PackageManager.PERMISSION_GRANTED ? "图片保存成功" : VTBStringUtils.getPersmissionsPrompt(details),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(answer == PackageManager.PERMISSION_GRANTED ? 1 : 0, new File(FileSaveUtils.getSaveDirPath(details, "dearxy")).list().length);
        }
    }

    @Test
    public void detailsCannotSaveAnImageThatWasNotDownloaded() {
        WallpaperEntity wallpaper = seed(1).get(0);
        // Only the extra's copy gets the new url, not the stored row, so the details screen loads
        // a missing image and saving reports "图片下载失败,请重新打开".
        wallpaper.setUrl("http://resource.example/img/missing.png");
        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class,
                new Intent().putExtra("wallpaper", wallpaper)).setup().get();
        Harness.idle();
        // Clears the toasts from loading, so the assertion reads only the toast from the save.
        ShadowToast.reset();
        click(details.findViewById(R.id.tv_down));
        assertEquals("图片下载失败,请重新打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendShowsItsEntryAndOpensDetails() throws Exception {
        // Thirteen rows are stored. The recommend screen for the second row shows the entry's name
        // and a strip of 10 items, fewer than stored.
        List<WallpaperEntity> stored = seed(13);
        WallpaperBannerEntity entry = new WallpaperBannerEntity();
        entry.setWallpaper(stored.get(1));
        entry.setName("今日推荐");
        WallpaperRecommendActivity recommend = Robolectric.buildActivity(WallpaperRecommendActivity.class,
                new Intent().putExtra("wallpaperBanner", entry)).setup().get();
        Harness.idle();
        assertEquals("今日推荐", ((TextView) recommend.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView strip = recommend.findViewById(R.id.recycler);
        assertEquals(10, strip.getAdapter().getItemCount());

        // Favouriting here writes the flag to the row, so a new recommend screen for the same
        // entry opens already showing ic_sc.
        tap(recommend.getWindow().getDecorView(), "收藏");
        assertTrue(db().getWallpaperDao().query(stored.get(1).get_id()).isSc());
        WallpaperRecommendActivity again = Robolectric.buildActivity(WallpaperRecommendActivity.class,
                new Intent().putExtra("wallpaperBanner", entry)).setup().get();
        assertEquals(R.mipmap.ic_sc, shadowOf(((ImageView) again.findViewById(R.id.iv_sc)).getDrawable()).getCreatedFromResId());
        click(recommend.findViewById(R.id.iv_down));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // iv_01 opens details for the entry's own wallpaper. Strip item 2 opens stored item 2, so
        // strip positions follow the stored order.
        click(recommend.findViewById(R.id.iv_01));
        assertEquals(stored.get(1).get_id(), this.<WallpaperEntity>opened(next(recommend), WallpaperDetailsActivity.class, "wallpaper").get_id());
        clickItem(strip, 2);
        assertEquals(stored.get(2).get_id(), this.<WallpaperEntity>opened(next(recommend), WallpaperDetailsActivity.class, "wallpaper").get_id());
    }

    @Test
    public void moreHasATabForEachClass() throws Exception {
        List<WallpaperEntity> stored = seed(13);
        WallpaperMoreActivity more = Robolectric.setupActivity(WallpaperMoreActivity.class);
        Harness.idle();
        TabLayout tabs = more.findViewById(R.id.tab_layout);
        String[] titles = {"古风", "萌宠", "星空"};
        // The 13 seeded rows give three tabs, with these titles in this order.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        tabs.getTabAt(1).select();
        Harness.idle();
        RecyclerView grid = list(page(more, 1));
        // Tab 1 lists four rows, and its first item opens details for stored item 1.
        assertEquals(4, grid.getAdapter().getItemCount());
        clickItem(grid, 0);
        assertEquals(stored.get(1).get_id(), this.<WallpaperEntity>opened(next(more), WallpaperDetailsActivity.class, "wallpaper").get_id());
    }

    @Test
    public void favouritesDropsOneUnfavouritedInDetails() throws Exception {
        List<WallpaperEntity> stored = seed(3);
        // The first two rows are marked as favourites in the database before the favourites screen
        // is built.
        for (int i = 0; i < 2; i++) {
            stored.get(i).setSc(true);
            db().getWallpaperDao().update(stored.get(i));
        }
        ActivityController<WallpaperCollectionActivity> favourites = Robolectric.buildActivity(WallpaperCollectionActivity.class).setup();
        RecyclerView grid = favourites.get().findViewById(R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());

        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class,
                new Intent().putExtra("wallpaper", stored.get(0))).setup().get();
        click(details.findViewById(R.id.iv_sc));
        // Unfavouriting in details changes the database only. The favourites screen drops to one
        // item only after this pause and resume, so the count is read afterwards.
        favourites.pause().resume();
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
