// Stand-in for com.plattysoft.leonids.ParticleField (obfuscated c.h.a.c_2), a renderer: draws each
// particle of a as a plain dot.
package c.h.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.plattysoft.leonids.Particle;

import java.util.ArrayList;

public class c_2 extends View {

    public ArrayList<Particle> a;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (a == null) {
            return;
        }
        for (Particle particle : a) {
            canvas.drawCircle(particle.currentX, particle.currentY, 4f, paint);
        }
    }
}
