// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    /**
     * Ignores the activity and makes a new manager on each call, whereas Glide reuses one per
     * activity, bound to its lifecycle.
     */
    public RequestManager get(Activity activity) {
        return new RequestManager(new GlideContext());
    }
}
