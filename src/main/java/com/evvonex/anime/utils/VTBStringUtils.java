/*
 * Builds the storage-permission refusal message and deletes image files by path.
 */
package com.evvonex.anime.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

public class VTBStringUtils {

    /**
     * The text shown when the storage permission is refused.
     */
    public static String getPersmissionsPrompt(Context context) {
        // Splices the app's installed label, read through the package manager, into a fixed
        // Chinese sentence.
        return "未获得存储权限，无法保存图片，请在系统设置中允许" + context.getApplicationInfo().loadLabel(context.getPackageManager()) + "使用存储权限";
    }

    /**
     * Deletes a saved drawing's image file.
     */
    public static boolean deleteImage(Context context, String path) {
        return FileUtils.delete(path);
    }
}
