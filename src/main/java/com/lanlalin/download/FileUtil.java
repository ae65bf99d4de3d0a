/*
 * Maps a download URL to a file in the public Downloads folder when external storage is mounted,
 * else in the app's files folder, and formats byte counts for display.
 */
package com.lanlalin.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

	public static String getPath(Context context, String url) {
		File dir = checkSDCard() ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				: context.getFilesDir();
		dir.mkdirs();
		// The name is the text after the last '/'; a URL with none is used whole.
		return new File(dir, url.substring(url.lastIndexOf('/') + 1)).getPath();
	}

	public static boolean checkSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void deleteFileByURL(String path) {
		new File(path).delete();
	}

	public static String FormatFileSize(int size) {
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return String.format("%.2fKB", size / 1024.0);
		}
		return String.format("%.2fMB", size / 1024.0 / 1024.0);
	}
}
