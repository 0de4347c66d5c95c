/*
 * The Builder collects the layout, size, animation, dim level, outside-touch setting and a view
 * callback. create() inflates the layout, builds the popup and lets the callback wire up the child
 * views before returning it. The popup dims its activity only through showAtLocation, and the
 * dismiss listener set in the constructor brings the window back to full opacity.
 */
package com.game.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * A PopupWindow built from a layout. While it shows, the activity's window is dimmed to the
 * background level; dismissing it restores full opacity.
 */
public class CommonPopup extends PopupWindow {

    /**
     * Called once by create() with the inflated root and the layout id, so one callback can serve
     * several layouts.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final Activity activity;
    private final float level;

    private CommonPopup(Activity activity, View view, int width, int height, float level) {
        super(view, width, height);
        this.activity = activity;
        this.level = level;
        // Registered here, so a later setOnDismissListener call would replace it and leave the
        // window dimmed.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims first, then shows; showAsDropDown is not overridden, so showing the popup that way
        // does not dim the window.
        setWindowAlpha(level);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * Width and height start at 0, so setWidthAndHeight must be called for the popup to have a
         * size.
         */
        private int width;
        private int height;
        /**
         * A value of -1 given to setAnimationStyle selects the platform's default popup animation.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        /**
         * The activity window's alpha while the popup shows; the default of 1 means no dimming,
         * and 0.5 halves the window's opacity.
         */
        private float level = 1f;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.level = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Builds the popup and hands its view to the listener before returning. */
        public CommonPopup create() {
            // With no parent given, the root tag's layout params are ignored, and the builder's
            // width and height set the size.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            // Needs an Activity context; any other context throws ClassCastException here.
            CommonPopup popup = new CommonPopup((Activity) context, view, width, height, level);
            popup.setAnimationStyle(animationStyle);
            popup.setOutsideTouchable(outsideTouchable);
            if (outsideTouchable) {
                // A touch outside reaches the popup only when it is focusable and has a background.
                popup.setFocusable(true);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Called unconditionally, so setViewOnclickListener must be called before create().
            listener.getChildView(view, layoutResId);
            return popup;
        }
    }
}
