/*
 * Shared test setup. serve starts the resource server once and routes http through it as a proxy,
 * and reset undoes per-test globals. The other helpers seed the database, run the main looper by
 * hand, and find, tap or click views. Callers run serve before network work, idle or idleUntil
 * after anything that posts to the main thread, and reset after each test.
 */
package com.evvonex.anime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.ResourceServer;

/**
 * What the job tests share: the resource server stand-in behind resource.example, a main looper
 * that is idled by hand, and a fresh database for each test.
 */
public final class Harness {
    private static HttpServer server;

    /**
     * Points resource.example at the resource server and grants storage permissions; io work runs
     * where it is subscribed.
     */
    public static void serve() throws IOException {
        // The server stays in the static field for later tests; only the proxy is re-pointed on
        // each call.
        if (server == null) {
            server = ResourceServer.start(0);
        }
        // Plain http goes through the proxy, so resource.example never has to resolve and the
        // server sees each full url.
        proxy(server.getAddress().getPort());
        // Trampoline runs io work on the subscribing thread at once, leaving only the main-thread
        // half queued for idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * resource.example leads to a closed port.
     */
    public static void unreachable() throws IOException {
        // The socket takes a free port and closes at the end of the try, so connects to that port
        // are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
    }

    private static void proxy(int port) {
        // These JVM-wide properties outlive the test; reset does not clear them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Clears RxJava hooks and Glide, then closes the private database singleton and nulls it by
     * reflection, so the next db call builds a new one.
     */
    public static void reset() throws Exception {
        RxJavaPlugins.reset();
        Glide.tearDown();
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DatabaseManager) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    public static DatabaseManager db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores count wallpapers of kind 最新静态壁纸 in three classes, with the server's images.
     */
    public static List<WallpaperEntity> seed(int count) {
        List<WallpaperEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WallpaperEntity entity = new WallpaperEntity();
            entity.setKind("最新静态壁纸");
            // With count 7, i 0, 3 and 6 are 古风, 1 and 4 are 萌宠, 2 and 5 are 星空.
            entity.setClasses(new String[]{"古风系列", "萌宠系列", "星空系列"}[i % 3]);
            // %02d pads the number: i 0 gives w01.png, i 9 gives w10.png.
            entity.setUrl(String.format("http://resource.example/img/w%02d.png", i + 1));
            list.add(entity);
        }
        db().getWallpaperDao().insert(list);
        // Reading back gives entities that carry generated ids; this holds only while no earlier
        // rows of this kind exist, since the lowest ids come first.
        return db().getWallpaperDao().queryByType("最新静态壁纸", count);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until done holds; Glide answers from its own threads.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle and a 10 ms sleep, about 5 seconds, before the assert fails
        // the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks the first view showing text that, or whose nearest parent, has a click listener.
     */
    public static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Walks from the match up through its parents until one has a listener or the parent
            // is no longer a View.
            for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
                if (((View) at).hasOnClickListeners()) {
                    click((View) at);
                    return;
                }
            }
        }
        throw new AssertionError("nothing to click shows " + text);
    }

    /**
     * Taps, as a finger would, the middle of the first view under root that shows text.
     */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // A view at (20, 100) sized 200 by 50 is tapped at its centre, (120, 125) in window
        // coordinates.
        float x = at[0] + found.get(0).getWidth() / 2f;
        float y = at[1] + found.get(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }

    /**
     * Depth-first from root, children in index order; null when nothing in the tree is of type.
     */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Answers the newest dialog with its positive button.
     */
    public static void confirm() {
        // Throws ClassCastException when the newest dialog is not an android.app.AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    public static Intent next(Activity activity) {
        // Each call consumes one started intent and returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The fragment at position of a FragmentStateAdapter's pager.
     */
    public static Fragment page(FragmentActivity activity, int position) {
        // FragmentStateAdapter tags pages "f" plus the item id, which by default is the position;
        // null if that page has not been created.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }
}
