package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the Alerter library (not served by any registry): a plain bar with icon, title and
 * text on top of the activity's decor view for the duration. show() may be called from any thread.
 */
public class Alerter {

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColorRes;
    private int iconRes;
    private int iconColorFilter;
    private int iconSizeRes;
    /**
     * Left at 0, the bar goes at once; the library defaults to three seconds.
     */
    private long duration;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setIcon(int drawableRes) {
        iconRes = drawableRes;
        return this;
    }

    public Alerter setIconColorFilter(int color) {
        iconColorFilter = color;
        return this;
    }

    /** The dimen sizes the icon and is also the bar's minimum height. */
    public Alerter setIconSize(int dimenRes) {
        iconSizeRes = dimenRes;
        return this;
    }

    /**
     * Ignored here: no swipe dismisses the bar, unlike the library.
     */
    public Alerter enableSwipeToDismiss() {
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter disableOutsideTouch() {
        return this;
    }

    public void show() {
        activity.runOnUiThread(() -> {
            // Without setIconSize or setBackgroundColorRes, resource 0 is looked up and throws;
            // the library has defaults.
            int size = activity.getResources().getDimensionPixelSize(iconSizeRes);
            LinearLayout bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setMinimumHeight(size);
            bar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));

            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            icon.setColorFilter(iconColorFilter);
            bar.addView(icon, new LinearLayout.LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            texts.addView(titleView);
            TextView textView = new TextView(activity);
            textView.setText(text);
            texts.addView(textView);
            bar.addView(texts);

            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Earlier bars stay, whereas the library's create clears the shown alert.
            decor.addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            bar.postDelayed(() -> decor.removeView(bar), duration);
        });
    }
}
