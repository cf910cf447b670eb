// Stand-in for com.bumptech.glide.RequestManager: a(url) is load, as a drawable.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import c.b.a.e_2;
import c.b.a.j_2;

public class RequestManager {

    private final e_2 glideContext;

    public RequestManager(e_2 glideContext) {
        this.glideContext = glideContext;
    }

    public j_2 a(String url) {
        return new j_2(glideContext, Drawable.class, url);
    }
}
