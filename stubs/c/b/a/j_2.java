// Stand-in for com.bumptech.glide.RequestBuilder (obfuscated c.b.a.j_2), working: into() shows the
// placeholder, then downloads and decodes the URL's image off the main thread and posts it back.
// e the context, c_4 the transcode class, f the options.
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class j_2 {

    public final e_2 e;
    public final Class c_4;
    public c.b.a.s.e_2 f = new c.b.a.s.e_2();
    private final String model;

    public j_2(e_2 glideContext, Class transcodeClass, String model) {
        this.e = glideContext;
        this.c_4 = transcodeClass;
        this.model = model;
    }

    /** apply */
    public j_2 a(c.b.a.s.e_2 options) {
        f = options;
        return this;
    }

    /** into */
    public ViewTarget a(ViewTarget target, RequestListener listener, c.b.a.s.e_2 options) {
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
