package com.cretin.www.wheelsruflibrary.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/** Stand-in for WheelSurfView's RotateListener (library not served by any registry). */
public interface RotateListener {

    void rotating(ValueAnimator valueAnimator);

    void rotateEnd(int position, String des);

    void rotateBefore(ImageView goImg);
}
