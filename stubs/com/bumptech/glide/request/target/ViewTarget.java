// Stand-in for com.bumptech.glide.request.target.ViewTarget: the ImageView an image goes into.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class ViewTarget {

    public final ImageView view;

    public ViewTarget(ImageView view) {
        this.view = view;
    }
}
