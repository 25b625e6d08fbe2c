/*
 * Downloads whole bodies over HttpURLConnection and shapes them into a wallpaper list, a string or
 * an image stream. Every job goes through request, which runs the download on RxJava's io
 * scheduler and answers on the Android main thread. done, normally hideLoading, runs before every
 * answer or failure. The static getBitmap lets other presenters reuse this download path with
 * their own callbacks.
 */
package com.evvonex.anime.ui.mime.main;

import com.blankj.utilcode.util.ConvertUtils;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches from the resource server on the io scheduler and answers the view on the main thread.
 */
public class TwoMainPresenterImpl implements MainTwoPresenter {
    private static final String WALLPAPER_URL = "http://resource.example/data/getOssUrlByDataId?dataId=WALLPAPER_STATIC";

    private final MainTwoView view;

    public TwoMainPresenterImpl(MainTwoView view) {
        this.view = view;
    }

    @Override
    public void getWallpaper() {
        // Gson needs the TypeToken to know the element type of a generic list; an IO or parse
        // error, or a JSON null body whose null result RxJava rejects, ends in
        // getWallpaperSuccess(null).
        request(() -> new Gson().<List<WallpaperEntity>>fromJson(new String(get(WALLPAPER_URL), StandardCharsets.UTF_8),
                        new TypeToken<List<WallpaperEntity>>() {
                        }.getType()),
                view::getWallpaperSuccess, () -> view.getWallpaperSuccess(null), view::hideLoading);
    }

    /**
     * A body that could not be had is not answered.
     */
    @Override
    public void queryJson(String url) {
        // The empty failure action means that on error the view sees only hideLoading.
        request(() -> new String(get(url), StandardCharsets.UTF_8), data -> view.queryJsonSuccess(url, data), () -> {
        }, view::hideLoading);
    }

    @Override
    public void getBitmap(String url) {
        getBitmap(url, view::getBitmapSuccess, view::hideLoading);
    }

    /**
     * Answers the downloaded image, or null when it could not be had.
     */
    public static void getBitmap(String url, Consumer<InputStream> answer, Runnable done) {
        // The whole body sits in memory as a ByteArrayInputStream, so reading it on the main
        // thread touches no network.
        request(() -> new ByteArrayInputStream(get(url)), answer, () -> answer.accept(null), done);
    }

    /**
     * A status of 400 or more makes getInputStream throw, which request turns into the failure
     * path.
     */
    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten-second limits on connecting and on each read end a stalled request with an
        // exception.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return ConvertUtils.inputStream2Bytes(in);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Runs call on the io scheduler; on the main thread runs done, then answers its result, or
     * runs failure when it threw.
     */
    private static <T> void request(Callable<T> call, Consumer<T> answer, Action failure, Runnable done) {
        Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // done runs first in both branches, so a view always sees hideLoading before
                    // the result.
                    done.run();
                    answer.accept(result);
                }, error -> {
                    done.run();
                    failure.run();
                });
    }
}
