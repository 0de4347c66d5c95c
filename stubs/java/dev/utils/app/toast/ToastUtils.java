package dev.utils.app.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import dev.utils.DevUtils;

/** Stand-in for DevApp's ToastUtils (library not served by any registry): a real Toast on the main thread. */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String text, Object... args) {
        // Callers are often OkHttp worker threads.
        String message = args.length > 0 ? String.format(text, args) : text;
        MAIN.post(() -> Toast.makeText(DevUtils.getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
