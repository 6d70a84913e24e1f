/*
 * Stores the radii in the eight-value layout that Path.addRoundRect expects, and on each draw
 * clips the canvas to a rounded rectangle the size of the view before the image is drawn.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that clips its picture to the corner radii that ImageLoadHelper gives it.
 */
public class SuperDraweeView extends AppCompatImageView {
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Radii in pixels, clockwise from the top left corner.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner fills an x slot and a y slot with the same value, so the corners are
            // circular: topRight 8 sets radii[2] and radii[3] to 8.
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        // Redraws so that the new radii apply at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; reusing the fields avoids
        // allocations in onDraw.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
