// Stand-in for the icon-font drawable (c.g.b.a_2) that the drawer header shows as its drop-down
// arrow: draws a plain triangle in the given colour, b x c px, inset by the padding.
package c.g.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {

    public final Context a;
    /** Width and height in px. */
    public int b;
    public int c;
    private int padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a_2(Context a, c.g.c.y.a_2.a_3 icon) {
        this.a = a;
    }

    /** Padding in px. */
    public a_2 d(int padding) {
        this.padding = padding;
        invalidateSelf();
        return this;
    }

    /** Colour. */
    public a_2 b(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float left = bounds.left + padding;
        float right = bounds.right - padding;
        float top = bounds.top + bounds.height() / 3f;
        Path arrow = new Path();
        arrow.moveTo(left, top);
        arrow.lineTo(right, top);
        arrow.lineTo(bounds.exactCenterX(), top + (right - left) / 2);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return b;
    }

    @Override
    public int getIntrinsicHeight() {
        return c;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
