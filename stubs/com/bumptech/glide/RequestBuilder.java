// Stand-in for com.bumptech.glide.RequestBuilder, working: into() shows the placeholder, then
// downloads and decodes the URL's image off the main thread and posts it back.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {

    public final GlideContext glideContext;
    public final Class transcodeClass;
    public RequestOptions requestOptions = new RequestOptions();
    private final String model;

    public RequestBuilder(GlideContext glideContext, Class transcodeClass, String model) {
        this.glideContext = glideContext;
        this.transcodeClass = transcodeClass;
        this.model = model;
    }

    /**
     * Replaces the options outright, whereas Glide merges the given ones into those already set.
     */
    public RequestBuilder apply(RequestOptions options) {
        requestOptions = options;
        return this;
    }

    /**
     * Ignores the listener and the transformations and keeps no cache, whereas Glide uses all
     * three and first clears the target's earlier request.
     */
    public ViewTarget into(ViewTarget target, RequestListener listener, RequestOptions options) {
        final ImageView view = target.view;
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        main.post(() -> view.setImageBitmap(bitmap));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
        }).start();
        return target;
    }
}
