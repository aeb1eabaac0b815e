/*
 * A TextView that paints a bubble-shaped background behind its text, using an a_2 built from the
 * view's own fields. initAttributes reads the arrow size, corner radius, stroke width, colour,
 * arrow position and shadow flag from the BubbleView styleable. It then widens the padding on the
 * arrow's side so the text stays clear of the arrow. Whenever the view is laid out, or resized to
 * a nonzero size, updateDrawable rebuilds the a_2 over the full bounds, and onDraw paints it
 * before the text.
 */
package com.sellalin.tihomirov.vladimir.manosphere;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import c.e.a.a.a_2;


public class BubbleTextView extends TextView {
    public a_2 drawable;

    public float arrowWidth;
    public float arrowHeight;
    public float cornerRadius;
    public float strokeWidth;
    public int bubbleColor;
    public a_2.b_2 arrowPosition = a_2.b_2.LEFT;
    public boolean shadowEnabled;

    /**
     * With null attrs, as from the one-argument constructor, the fields keep their defaults (zero
     * sizes, LEFT, no shadow), so the padding step below adds zero.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleView);
            arrowWidth = a.getDimension(R.styleable.BubbleView_arrowWidth, a_2.d_2.k);
            arrowHeight = a.getDimension(R.styleable.BubbleView_arrowHeight, a_2.d_2.l);
            cornerRadius = a.getDimension(R.styleable.BubbleView_angle, a_2.d_2.m);
            strokeWidth = a.getDimension(R.styleable.BubbleView_bubbleStrokeWidth, a_2.d_2.n);
            bubbleColor = a.getColor(R.styleable.BubbleView_bubbleColor, Color.RED);

            // The integer attribute is compared with each b_2 constant's c value, and the first
            // match wins; a value that matches none keeps LEFT.
            int arrPos = a.getInt(R.styleable.BubbleView_arrowLocation, 0);
            arrowPosition = a_2.b_2.LEFT;
            for (a_2.b_2 loc : a_2.b_2.values()) {
                if (arrPos == loc.c) {
                    arrowPosition = loc;
                    break;
                }
            }

            shadowEnabled = a.getBoolean(R.styleable.BubbleView_showShadow, false);
            a.recycle();
        }

        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();

        // make room for the arrow on the side it is drawn on
        switch (arrowPosition.ordinal()) {
            // Ordinals 0 and 1 widen the left or right padding by the arrow width, and 2 and 3
            // widen the top or bottom padding by the arrow height; any other ordinal adds nothing.
            // A compound assignment of a float into an int truncates, so a padding of 10 plus an
            // arrowWidth of 12.7 becomes 22.
            case 0:
                pl += arrowWidth;
                break;
            case 1:
                pr += arrowWidth;
                break;
            case 2:
                pt += arrowHeight;
                break;
            case 3:
                pb += arrowHeight;
                break;
        }
        setPadding(pl, pt, pr, pb);
    }

    /**
     * Rebuilds the bubble on every layout pass from the current width and height.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

        updateDrawable(getWidth(), getHeight());
    }

    /**
     * The rectangle always starts at (0,0) and covers the whole view. The corner radius is doubled
     * before it is handed to the builder, so a radius of 8 passes 16.
     */
    public final void updateDrawable(int width, int height) {
        RectF bubbleRectF = new RectF(0, 0, width, height);

        a_2.d_2 builder = new a_2.d_2();
        builder.a = bubbleRectF;
        builder.i = arrowPosition;
        builder.a(a_2.c_2.COLOR);
        builder.c_4 = cornerRadius * 2.0F;
        builder.d = arrowHeight;
        builder.b = arrowWidth;
        builder.f = bubbleColor;
        builder.a(a_2.c_2.COLOR);
        builder.e = strokeWidth;
        builder.j = shadowEnabled;
        if (builder.a == null) {
            throw new IllegalArgumentException("BubbleDrawable Rect can not be null");
        }
        drawable = new a_2(builder, null);
    }

    public BubbleTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * The bubble is drawn before super.onDraw so the text lands on top. Until the first size
     * change or layout the drawable is null, and only the text is drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (drawable != null) {
            // draw bubble drawable
            drawable.draw(canvas);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped so no empty rectangle is built; layout still rebuilds the bubble
        // later.
        if (w > 0 && h > 0) {
            updateDrawable(w, h);
        }
    }
}
