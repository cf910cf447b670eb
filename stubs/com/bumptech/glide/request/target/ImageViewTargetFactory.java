// Stand-in for com.bumptech.glide.request.target.ImageViewTargetFactory: a(view, class) buildTarget.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class ImageViewTargetFactory {

    public ViewTarget a(ImageView view, Class<?> transcodeClass) {
        return new ViewTarget(view);
    }
}
