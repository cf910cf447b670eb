// Stand-in for com.bumptech.glide.request.RequestOptions (obfuscated c.b.a.s.e_2): b(id) the
// placeholder, a(flag) isSet, n isTransformationAllowed, c/d/e the optional centre-crop,
// centre-inside and fit-centre transformations.
package c.b.a.s;

public class e_2 implements Cloneable {

    /** BaseRequestOptions.PLACEHOLDER_ID, TRANSFORMATION */
    private static final int PLACEHOLDER_ID = 1 << 7, TRANSFORMATION = 1 << 11;

    private int fields;
    public int placeholderId;
    public boolean n = true;

    public e_2 b(int resourceId) {
        placeholderId = resourceId;
        fields |= PLACEHOLDER_ID;
        return this;
    }

    public boolean a(int flag) {
        return (fields & flag) != 0;
    }

    public e_2 c() {
        return transform();
    }

    public e_2 d() {
        return transform();
    }

    public e_2 e() {
        return transform();
    }

    /** The ImageView's scale type does the scaling here. */
    private e_2 transform() {
        fields |= TRANSFORMATION;
        return this;
    }

    @Override
    public e_2 clone() {
        try {
            return (e_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
