// Stand-in for com.bumptech.glide.RequestManager: loads a URL as a drawable.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {

    private final GlideContext glideContext;

    public RequestManager(GlideContext glideContext) {
        this.glideContext = glideContext;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(glideContext, Drawable.class, url);
    }
}
