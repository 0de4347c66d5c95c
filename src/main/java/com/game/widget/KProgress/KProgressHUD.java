/*
 * create() builds the whole view tree and the dialog at once, so it must run on the UI thread with
 * a context that can host a dialog. The setters chain, but only setLabel changes anything; show,
 * isShowing and dismiss go straight to the dialog.
 */
package com.game.widget.KProgress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress HUD: a dialog with a spinner and a label, built in code. The label has the id
 * android.R.id.message and the spinner android.R.id.progress.
 */
public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final TextView label;

    private KProgressHUD(Context context) {
        // Density converts dp to pixels: at a density of 2, pad is 40 px and the corner radius is
        // 20 px.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // An ARGB color: black with alpha 0xCC, so the box is partly see-through.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * dp);
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setId(android.R.id.progress);
        spinner.setIndeterminate(true);
        box.addView(spinner);

        label = new TextView(context);
        label.setId(android.R.id.message);
        label.setTextColor(Color.WHITE);
        // Puts a gap of half the padding, 10 dp, between the spinner and the label.
        label.setPadding(0, pad / 2, 0, 0);
        box.addView(label);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // The transparent window background leaves only the rounded box visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the indeterminate spinner exists. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
