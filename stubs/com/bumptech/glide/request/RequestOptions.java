// Stand-in for com.bumptech.glide.request.RequestOptions: the placeholder and the optional
// transformations.
package com.bumptech.glide.request;

public class RequestOptions implements Cloneable {

    private static final int PLACEHOLDER_ID = 1 << 7;
    public static final int TRANSFORMATION = 1 << 11;

    private int fields;
    public int placeholderId;
    private boolean isTransformationAllowed = true;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        fields |= PLACEHOLDER_ID;
        return this;
    }

    public boolean isSet(int flag) {
        return (fields & flag) != 0;
    }

    public boolean isTransformationAllowed() {
        return isTransformationAllowed;
    }

    /**
     * These three only set the flag, whereas in Glide each also stores a transformation that the
     * load applies.
     */
    public RequestOptions optionalCenterCrop() {
        return transform();
    }

    public RequestOptions optionalCenterInside() {
        return transform();
    }

    public RequestOptions optionalFitCenter() {
        return transform();
    }

    /** The ImageView's scale type does the scaling here. */
    private RequestOptions transform() {
        fields |= TRANSFORMATION;
        return this;
    }

    @Override
    public RequestOptions clone() {
        try {
            return (RequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
