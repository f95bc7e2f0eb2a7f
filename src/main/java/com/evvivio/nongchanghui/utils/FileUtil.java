/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed by
 * walking each tree and formatted in 1024-based units. Cleaning deletes everything below each
 * directory and leaves the directory itself.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小统计与清除（内部缓存目录和外部缓存目录）
 */
public class FileUtil {

    /**
     * 缓存总大小，格式化成 "0B"、"12.3KB"、"1.5MB" 这样的文本
     */
    public static String getCacheFileSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 删除缓存目录里的全部内容（目录本身保留）
     */
    public static void cleanCacheFile(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing directory, such as an unavailable external cache, counts as zero
        // bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when a directory cannot be read; such a directory adds nothing.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // A directory is emptied first because File.delete removes only empty directories.
                deleteContents(f);
            }
            f.delete();
        }
    }

    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat df = new DecimalFormat("0.0");
        // 1023 bytes returns "1023B", while 1536 bytes gives 1.5 and returns "1.5KB"; each step up
        // divides by 1024 again.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return df.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return df.format(mb) + "MB";
        }
        return df.format(mb / 1024.0) + "GB";
    }
}
