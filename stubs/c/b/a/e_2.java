// Stand-in for com.bumptech.glide.GlideContext (obfuscated c.b.a.e_2): c the target factory.
package c.b.a;

import com.bumptech.glide.request.target.ImageViewTargetFactory;

public class e_2 {
    public final ImageViewTargetFactory c = new ImageViewTargetFactory();
}
