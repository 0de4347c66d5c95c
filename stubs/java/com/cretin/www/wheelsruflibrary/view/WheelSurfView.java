package com.cretin.www.wheelsruflibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cretin.www.wheelsruflibrary.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WheelSurfView library (not served by any registry): a prize wheel of drawn
 * sectors (sector 1 starts under the top pointer, the others follow clockwise), the ring image
 * behind and the go image on top. startRotate turns the wheel counter-clockwise until the chosen
 * sector is under the pointer.
 */
public class WheelSurfView extends RelativeLayout {

    private final ImageView ringImg;
    private final Wheel wheel;
    private final ImageView goImg;
    private Builder config;
    private RotateListener listener;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringImg = new ImageView(context);
        addView(ringImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        wheel = new Wheel(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goImg = new ImageView(context);
        LayoutParams goParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        goParams.addRule(CENTER_IN_PARENT);
        addView(goImg, goParams);
        goImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.rotateBefore(goImg);
            }
        });
    }

    /** May be called from a worker thread. */
    public void setConfig(Builder builder) {
        post(() -> {
            config = builder;
            ringImg.setImageResource(builder.mHuanImgRes);
            goImg.setImageResource(builder.mGoImgRes);
            wheel.invalidate();
        });
    }

    public void setRotateListener(RotateListener listener) {
        this.listener = listener;
    }

    /** Turns until the 1-based sector position is under the pointer. */
    public void startRotate(int position) {
        float sweep = 360f / config.mTypeNum;
        float from = wheel.getRotation() % 360;
        float to = -(360f * config.mMinTimes + (position - 1) * sweep);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // mVarTime milliseconds per 30 degrees.
        animator.setDuration((long) (config.mVarTime * (from - to) / 30));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            wheel.setRotation((Float) a.getAnimatedValue());
            listener.rotating(a);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                listener.rotateEnd(position, config.mDeses[position - 1]);
            }
        });
        animator.start();
    }

    /** Turns icon i by i * 360 / n degrees, the angle of its sector. */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            Bitmap bitmap = source.get(i);
            Matrix matrix = new Matrix();
            matrix.postRotate(i * 360f / source.size());
            result.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return result;
    }

    /** The sectors, drawn around the view's centre. */
    private class Wheel extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Wheel(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (config == null) {
                return;
            }
            int n = config.mTypeNum;
            float sweep = 360f / n;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(cx, cy) * 0.85f;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            paint.setTextSize(r / 8);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                paint.setColor(config.mColors[i % config.mColors.length]);
                canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, paint);

                canvas.save();
                canvas.rotate(i * sweep, cx, cy);
                paint.setColor(config.mTextColor);
                canvas.drawText(config.mDeses[i], cx, cy - r * 0.75f, paint);
                canvas.restore();

                // The icons come turned already (rotateBitmaps), so only their place is rotated.
                Bitmap icon = config.mIcons.get(i);
                double angle = Math.toRadians(i * sweep);
                float ix = cx + (float) (r * 0.45 * Math.sin(angle));
                float iy = cy - (float) (r * 0.45 * Math.cos(angle));
                float scale = r / 3 / Math.max(icon.getWidth(), icon.getHeight());
                float hw = icon.getWidth() * scale / 2;
                float hh = icon.getHeight() * scale / 2;
                canvas.drawBitmap(icon, null, new RectF(ix - hw, iy - hh, ix + hw, iy + hh), null);
            }
        }
    }

    public static class Builder {

        private Integer[] mColors;
        private String[] mDeses;
        private int mTextColor;
        private List<Bitmap> mIcons;
        private Integer mHuanImgRes;
        private Integer mGoImgRes;
        private int mMinTimes;
        private int mVarTime;
        private int mTypeNum;

        public Builder setmColors(Integer[] mColors) {
            this.mColors = mColors;
            return this;
        }

        public Builder setmDeses(String[] mDeses) {
            this.mDeses = mDeses;
            return this;
        }

        public Builder setmTextColor(int mTextColor) {
            this.mTextColor = mTextColor;
            return this;
        }

        public Builder setmIcons(List<Bitmap> mIcons) {
            this.mIcons = mIcons;
            return this;
        }

        public Builder setmHuanImgRes(Integer mHuanImgRes) {
            this.mHuanImgRes = mHuanImgRes;
            return this;
        }

        public Builder setmGoImgRes(Integer mGoImgRes) {
            this.mGoImgRes = mGoImgRes;
            return this;
        }

        /** Full turns before stopping. */
        public Builder setmMinTimes(int mMinTimes) {
            this.mMinTimes = mMinTimes;
            return this;
        }

        /** Milliseconds per 30 degrees of turn. */
        public Builder setmVarTime(int mVarTime) {
            this.mVarTime = mVarTime;
            return this;
        }

        /** Ignored: the stand-in only draws sector wheels. */
        public Builder setmType(int mType) {
            return this;
        }

        /** Number of sectors. */
        public Builder setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
