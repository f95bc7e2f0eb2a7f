/*
 * Stores key/value pairs in netcache.properties inside a given directory, and writes bitmaps to
 * files. A property is saved by loading the whole file, setting one entry and rewriting the file.
 * Both methods report failure through their return value instead of throwing, and the shared close
 * helper ignores close errors.
 */
package com.evvivio.nongchanghui.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 文件工具类
 */
public class FileUtils {

    /** 网络数据缓存所在的属性文件名 */
    public static final String CACHE_FILE_NAME = "netcache.properties";

    /**
     * 把一项 key=value 写入 dirPath 目录下的属性文件，已有的项保留，同名的覆盖。
     *
     * @param dirPath 目录，如缓存目录
     * @param key     键，如请求地址的 MD5
     * @param value   值，如返回的 json 串
     * @param comment 写在文件头的注释
     */
    public static synchronized boolean writeProperties(String dirPath, String key, String value, String comment) {
        // The method is synchronized on the class, so two threads cannot interleave their
        // read-modify-write cycles and drop each other's entries.
        File dir = new File(dirPath);
        // The directory is created if needed; if that fails, false is returned before anything is
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, CACHE_FILE_NAME);
        Properties properties = new Properties();
        // Existing entries are loaded first so that rewriting keeps them. A read failure is only
        // logged, and the file is then rewritten with just the new entry.
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(in);
            }
        }
        // Properties cannot hold null values, so a null value is stored as an empty string.
        properties.setProperty(key, value == null ? "" : value);
        OutputStream out = null;
        try {
            // Opening the stream truncates the file, which is why every entry was loaded
            // beforehand.
            out = new FileOutputStream(file);
            properties.store(out, comment);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * 把图片按给定格式和质量压缩存成 file，返回其路径；失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A failed compression returns null just like an IOException.
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
