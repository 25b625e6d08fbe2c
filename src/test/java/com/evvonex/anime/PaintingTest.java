/*
 * Drives the painting and template tabs of MainActivity, the drawing board they open and the works
 * screen through Robolectric, checking both the views and the painting-record rows in the
 * database. Each test starts with Harness.serve and ends with Harness.reset. The two tab tests
 * share drawAndSave. It takes the board intent that the tab started for a result, runs a real
 * BoardActivity on it and passes the board's answer back to the main activity; after that the test
 * expects one new record of that tab's type. The works test creates its own files and rows instead
 * of drawing.
 */
package com.evvonex.anime;

import static com.evvonex.anime.Harness.click;
import static com.evvonex.anime.Harness.clickText;
import static com.evvonex.anime.Harness.confirm;
import static com.evvonex.anime.Harness.db;
import static com.evvonex.anime.Harness.page;
import static com.evvonex.anime.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.evvonex.anime.ui.mime.main.MainActivity;
import com.evvonex.anime.ui.mime.record.PaintingRecordActivity;
import com.ning.heibaid.R;
import com.viterbi.board.ui.draw01.BoardActivity;
import com.viterbi.common.util.FileSaveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The painting and template tabs, the drawing board and "my works".
 */
@RunWith(RobolectricTestRunner.class)
public class PaintingTest {

    @Before
    public void setUp() throws Exception {
        Harness.serve();
    }

    @After
    public void tearDown() throws Exception {
        Harness.reset();
    }

    /**
     * Gives the whole item view when id is 0, otherwise its child with that id. The position must
     * already have a bound holder, because findViewHolderForAdapterPosition gives null for one
     * that is not laid out and reading itemView would then throw NullPointerException.
     */
    private static View item(RecyclerView recycler, int position, int id) {
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Draws a stroke on the board that main opened and saves it, handing the board's answer back.
     */
    private static void drawAndSave(Activity main) {
        // The main activity must have started the board for a result just before this call. The
        // picture path it passes must already exist as a file on disk.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(new File(opened.intent.getStringExtra("extra_image_path")).isFile());
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, opened.intent).setup().get();
        View canvas = board.getWindow().getDecorView();
        // A down at (20, 20) followed by a move to (80, 90), both stamped with the same time,
        // gives the board one stroke to save.
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 90, 0));
        clickText(board.getWindow().getDecorView(), "保存");
        // The board answers RESULT_OK and puts the saved file's path in savePath. Robolectric does
        // not return that result to the caller by itself, so receiveResult is what makes the main
        // activity handle it.
        assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
        Intent result = shadowOf(board).getResultIntent();
        assertTrue(new File(result.getStringExtra("savePath")).isFile());
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void paintingTabOpensTheBoardOnAPicture() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = page(main, 1).requireView().findViewById(R.id.recycler);
        // Runs pending work so the grid has its items and bound holders before they are counted
        // and read.
        Harness.idle();
        clickText(page(main, 1).requireView(), "我的作品");
        // The works button on this tab opens the records screen with type "1", the same type that
        // a drawing saved from this tab is stored under.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        assertEquals(6, db().getPaintingWallpaperDao().queryCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        // The tag image is shown for some items and not others: item 1 shows ic_06, while item 2
        // hides its iv_01.
        assertEquals(R.mipmap.ic_06, shadowOf(((ImageView) item(grid, 1, R.id.iv_01)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, item(grid, 2, R.id.iv_01).getVisibility());

        // Tapping the first picture first asks for confirmation. Only after confirm is the board
        // started for a result, and saving the drawing then adds exactly one record of type "1".
        click(item(grid, 0, 0));
        confirm();
        drawAndSave(main);
        List<PaintingRecordEntity> records = db().getPaintingRecordDao().queryByType("1");
        assertEquals(1, records.size());

        // rb_two selects pager page 1, the painting tab that holds this grid. The recorded dialogs
        // are then cleared, so getLatestDialog below can only return the dialog opened by tapping
        // "编辑" on item 1.
        click(main.findViewById(R.id.rb_two));
        ShadowDialog.reset();
        tap(item(grid, 1, 0), "编辑");
        assertEquals("点击确定开始下载图片进行编辑", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled board returns RESULT_CANCELED with no intent, and the record count stays at
        // one, so a cancelled board adds no record.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, db().getPaintingRecordDao().queryByType("1").size());
    }

    @Test
    public void templateTabOpensTheBoardToCopy() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // rb_three selects page 2, the template tab. Its works button opens the records screen
        // with type "2".
        click(main.findViewById(R.id.rb_three));
        RecyclerView grid = page(main, 2).requireView().findViewById(R.id.recycler);
        clickText(page(main, 2).requireView(), "我的作品");
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("【模板】花朵", ((TextView) item(grid, 0, R.id.tv_name)).getText().toString());
        assertEquals(R.mipmap.ic_05, shadowOf(((ImageView) item(grid, 0, R.id.iv_tag)).getDrawable()).getCreatedFromResId());

        // Tapping a template starts the board with no confirm step, in copying mode. The picture
        // path is built from the dearxy save directory and the template name without its prefix:
        // "【模板】花朵" gives .../花朵.jpg.
        click(item(grid, 0, 0));
        // peek leaves the started intent in the queue, so drawAndSave can still take it with
        // getNextStartedActivityForResult.
        Intent board = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertTrue(board.getBooleanExtra("Copying", false));
        assertEquals(FileSaveUtils.getSaveDirPath(main, "dearxy") + "/花朵.jpg", board.getStringExtra("extra_image_path"));
        drawAndSave(main);
        // The copy is stored under type "2" only, and the painting type stays empty.
        assertEquals(1, db().getPaintingRecordDao().queryByType("2").size());
        assertEquals(0, db().getPaintingRecordDao().queryByType("1").size());
    }

    @Test
    public void myWorksSelectsAndDeletes() throws Exception {
        // Creates three empty files in the board save directory, with create times 0, 1 and 2. The
        // first two are typed "1" and the last "2", so the works screen for type "1" lists two of
        // them.
        File[] files = new File[3];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(FileSaveUtils.getSaveDirPath(RuntimeEnvironment.getApplication(), "board"), i + ".jpg");
            assertTrue(files[i].createNewFile());
            PaintingRecordEntity record = new PaintingRecordEntity();
            record.setCreateTime(i);
            record.setPath(files[i].getPath());
            record.setType(i < 2 ? "1" : "2");
            db().getPaintingRecordDao().insert(record);
        }
        PaintingRecordActivity works = Robolectric.buildActivity(PaintingRecordActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        RecyclerView grid = works.findViewById(R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Outside edit mode, tapping an item opens a viewer dialog instead of selecting the item.
        click(item(grid, 0, 0));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        viewer.dismiss();

        // Delete with nothing selected only shows a toast. tv_edit then enters selection mode, and
        // its label changes to "取消".
        click(works.findViewById(R.id.tv_delete));
        assertEquals("请先选择在进行删除", ShadowToast.getTextOfLatestToast());
        click(works.findViewById(R.id.tv_edit));
        assertEquals("取消", ((TextView) works.findViewById(R.id.tv_edit)).getText().toString());
        // The first press of tv_se marks every item, which shows as ic_se on item 1. The second
        // press clears them again, since the later delete leaves one item and not none. Tapping
        // item 0 then selects only that item.
        click(works.findViewById(R.id.tv_se));
        assertEquals(R.mipmap.ic_se, shadowOf(((ImageView) item(grid, 1, R.id.iv_se)).getDrawable()).getCreatedFromResId());
        click(works.findViewById(R.id.tv_se));
        click(item(grid, 0, 0));
        assertEquals(R.mipmap.ic_se, shadowOf(((ImageView) item(grid, 0, R.id.iv_se)).getDrawable()).getCreatedFromResId());
        // Deleting item 0 removes files[1] and its row, while files[0] and the type "2" file stay.
        // So the list shows create time 1 before create time 0, newest first.
        click(works.findViewById(R.id.tv_delete));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, db().getPaintingRecordDao().queryByType("1").size());
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
    }
}
