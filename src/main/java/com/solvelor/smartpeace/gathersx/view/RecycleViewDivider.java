/*
 * Draws a line after each item of a RecyclerView: a horizontal line below each row, or a vertical
 * line to the right of each column. getItemOffsets reserves mDividerHeight pixels of space after
 * every item. onDraw then paints into that gap with the drawable, the paint, or both when both are
 * set. Orientation is fixed at construction, and the drawable defaults to the theme's list
 * divider.
 */
package com.solvelor.smartpeace.gathersx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The int values are what mOrientation stores; VERTICAL means items are stacked top to bottom.
     */
    public enum OrientationType {
        /**
         * 垂直
         */
        VERTICAL(1),
        /**
         * 水平
         */
        HORIZONTAL(0);

        int value;

        OrientationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final int mOrientation;
    private Drawable mDivider;
    /**
     * Thickness in pixels for both the reserved gap and the drawn line; it stays 2 when the theme
     * drawable is used.
     */
    private int mDividerHeight = 2;

    private Paint mPaint;

    public RecycleViewDivider(Context context, OrientationType orientation) {
        mOrientation = orientation.getValue();
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context) {
        this(context, OrientationType.VERTICAL);
    }

    /**
     * Replaces the theme drawable with resId and takes that drawable's intrinsic height as the
     * thickness.
     */
    public RecycleViewDivider(Context context, OrientationType orientation, @DrawableRes int resId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, resId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * Colored divider for a vertical list. The theme drawable is still kept, so drawHorizontal
     * paints it first and then paints this color over the same bounds.
     */
    public RecycleViewDivider(Context context, int dividerHeight, @ColorInt int dividerColor) {
        this(context, OrientationType.VERTICAL);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider(Context context, OrientationType orientation, int dividerHeight, @ColorInt int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item, including the last, gets the gap: below it in a vertical list, and to its
        // right otherwise.
        if (mOrientation == OrientationType.VERTICAL.getValue()) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A vertically stacked list needs horizontal lines, so the VERTICAL value calls
        // drawHorizontal.
        if (mOrientation == OrientationType.VERTICAL.getValue()) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Each line spans the parent's width inside its padding. Example: with a child bottom of 300,
     * a bottomMargin of 8 and a thickness of 2, the line runs from y=308 to y=310, inside the gap
     * that getItemOffsets reserved.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // The cast relies on RecyclerView children carrying RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Mirrors drawHorizontal: each line spans the full height inside the padding and starts at the
     * child's right edge plus its rightMargin.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
