/*
 * Replaces a plain colour background from the XML with a GradientDrawable of the same colour. On
 * every size change it sets that shape's corner radius to half the shorter side, so the ends
 * become full semicircles. Backgrounds that are not a plain colour stay as they are, although the
 * radius is still set on the unused shape.
 */
package com.game.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose colour background has fully rounded ends (used as a tab underline). */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keep the colour given in XML, drawn as a rounded shape.
        Drawable background = getBackground();
        // Only a ColorDrawable has a single colour to copy; any other background is kept
        // unchanged.
        if (background instanceof ColorDrawable) {
            shape.setColor(((ColorDrawable) background).getColor());
            setBackground(shape);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, 120x8 gives a radius of 4, so an 8-pixel-high bar ends in half circles.
        shape.setCornerRadius(Math.min(w, h) / 2f);
    }
}
