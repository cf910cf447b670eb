// Stand-in for com.bumptech.glide.request.RequestListener.
package com.bumptech.glide.request;

public interface RequestListener {
}
