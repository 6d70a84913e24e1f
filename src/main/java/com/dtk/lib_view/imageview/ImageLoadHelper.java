/*
 * Fetches a picture with the shared OkHttpClient on an io thread, decodes it, and sets it on the
 * main thread, after first giving the view its corner radii. The four-radius overload serves mixed
 * corners; the one-radius overload passes the same radius for all four. Failures are only logged.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dtk.lib_base.display.ScreenUtils;
import com.melnoro.shoppingguide.network.RetrofitClient;
import com.melnoro.shoppingguide.util.common.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture through the shared client off the main thread and shows it with rounded
 * corners (radii in dp).
 */
public class ImageLoadHelper {

    public static void load(String url, SuperDraweeView view, float radius) {
        load(url, view, radius, radius, radius, radius);
    }

    public static void load(final String url, final SuperDraweeView view, float topLeft, float topRight,
                            float bottomRight, float bottomLeft) {
        // Radii are converted from dp to pixels here, because setCornerRadii takes pixels.
        view.setCornerRadii(ScreenUtils.dp2px(view.getContext(), topLeft), ScreenUtils.dp2px(view.getContext(), topRight),
                ScreenUtils.dp2px(view.getContext(), bottomRight), ScreenUtils.dp2px(view.getContext(), bottomLeft));
        // A recycled row may ask for another picture before this one arrives: the view keeps the
        // URL it was last asked for, and only that picture is shown.
        view.setTag(url);
        Observable.fromCallable(() -> {
            // try-with-resources closes the response and frees its connection, whether the decode
            // succeeds or throws.
            try (Response response = RetrofitClient.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Checked after the read, so an HTTP error page and undecodable bytes both end in
                // the error callback; a null return from fromCallable would be an error in RxJava
                // anyway.
                if (!response.isSuccessful() || bitmap == null) {
                    throw new java.io.IOException("no picture at " + url);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }, e -> LogUtil.error("ImageLoadHelper-load-->" + e));
    }
}
