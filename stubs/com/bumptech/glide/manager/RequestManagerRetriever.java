// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever: a(activity) is get.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    public RequestManager a(Activity activity) {
        return new RequestManager(new c.b.a.e_2());
    }
}
