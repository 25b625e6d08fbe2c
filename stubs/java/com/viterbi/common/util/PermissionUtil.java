/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class PermissionUtil {
    private static final AtomicInteger requests = new AtomicInteger();

    /**
     * Answers at once when every permission is granted. Otherwise explains why (title, message)
     * when explain is set, asks the system, and answers whether all were granted, showing
     * refusedPrompt on a refusal when showRefused is set. context is the asking activity.
     */
    public static void requestPermissions(Context context, boolean explain, boolean showRefused, String title, String message,
                                          boolean cancelable, String refusedPrompt, PermissionCallback callback, String... permissions) {
        if (isGranted(context, permissions)) {
            callback.onResult(true);
            return;
        }
        Runnable ask = () -> {
            ComponentActivity activity = (ComponentActivity) context;
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("permissions" + requests.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher.get().unregister();
                        boolean granted = isGranted(context, permissions);
                        if (!granted && showRefused) {
                            ToastUtil.show(refusedPrompt);
                        }
                        callback.onResult(granted);
                    }));
            launcher.get().launch(permissions);
        };
        if (!explain) {
            ask.run();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, title, message, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                ask.run();
            }

            @Override
            public void cancel() {
                callback.onResult(false);
            }
        });
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
