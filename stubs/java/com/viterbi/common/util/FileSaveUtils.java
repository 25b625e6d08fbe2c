/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSaveUtils {

    /**
     * The folder dir under the app's pictures, made when missing.
     */
    public static String getSaveDirPath(Context context, String dir) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * Writes bitmap to getSaveDirPath(context, dir)/fileName, as PNG for a .png name and JPEG
     * otherwise, and tells the media scanner of it when scan is set. Answers the file's path, or
     * "" when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir, String fileName, boolean scan) {
        File file = new File(getSaveDirPath(context, dir), fileName);
        Bitmap.CompressFormat format = fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null && bitmap.compress(format, 90, out)) {
                if (scan) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
