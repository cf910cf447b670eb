// Stand-in for com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {
    private Glide() {
    }

    /**
     * Ignores the context and makes a new retriever on each call, whereas Glide returns the single
     * retriever held by its singleton.
     */
    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }
}
