// Stand-in for com.bumptech.glide.GlideContext: builds the target an image goes into.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.ViewTarget;

public class GlideContext {
    private final ImageViewTargetFactory imageViewTargetFactory = new ImageViewTargetFactory();

    public ViewTarget buildImageViewTarget(ImageView imageView, Class<?> transcodeClass) {
        return imageViewTargetFactory.buildTarget(imageView, transcodeClass);
    }
}
