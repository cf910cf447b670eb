// Stand-in for com.bumptech.glide.request.target.ImageViewTargetFactory.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class ImageViewTargetFactory {

    /**
     * Ignores transcodeClass, whereas Glide builds a bitmap or drawable target and throws
     * IllegalArgumentException for any other class.
     */
    public ViewTarget buildTarget(ImageView view, Class<?> transcodeClass) {
        return new ViewTarget(view);
    }
}
