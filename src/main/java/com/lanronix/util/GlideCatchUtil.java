/*
 * Reports and clears Glide's image caches. The size comes from walking Glide's default internal
 * cache folder, summing the file lengths and formatting the byte count. Clearing everything asks
 * Glide to clear its disk cache, moving off the main thread when needed, and its memory cache. It
 * then deletes whatever files remain in that folder.
 */
package com.lanronix.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches. An empty disk cache reads "0.0B".
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /** 磁盘缓存大小 */
    public static String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(cacheDir(context)));
    }

    /** 清除磁盘缓存与内存缓存，并删除缓存目录中的文件 */
    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        deleteFiles(cacheDir(context));
    }

    /** 清除磁盘缓存：Glide 要求在子线程中进行 */
    public void clearImageDiskCache(final Context context) {
        // When called on the main thread, the disk clear runs on a new thread, so the method
        // returns before the disk cache is empty; from any other thread it runs in line.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /** 清除内存缓存：只能在主线程中进行 */
    public void clearImageMemoryCache(Context context) {
        // Off the main thread the call does nothing, so memory is cleared only when the caller is
        // on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a missing folder or for a plain file, so both count as size
        // 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A folder is emptied before its own delete because a folder that still holds
                    // files cannot be deleted.
                    deleteFiles(f);
                }
                f.delete();
            }
        }
    }

    /** 格式化大小：不足 1KB 时为字节数加 "B"，如 0 为 "0.0B" */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Each step divides by 1024 and stops at the first unit whose value is below 1: 1536 bytes
        // gives 1.5, which is rounded to two places and shown as "1.50KB".
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
