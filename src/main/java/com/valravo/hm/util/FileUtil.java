/*
 * Finds where the app keeps files and measures or empties folders. getProjectDir builds on
 * getRootDir and creates the folder. getFileOrFilesSize sums a folder recursively in bytes and
 * converts the total to the chosen unit, and deleteAllFiles empties a folder through the shared
 * instance.
 */
package com.valravo.hm.util;

import android.os.Environment;

import com.valravo.hm.MyAPP;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Any other sizeType, such as 1, leaves the size in bytes.
     */
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    private static FileUtil instance;

    /**
     * Created on first call; only deleteAllFiles needs an instance, and the other methods are
     * static.
     */
    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    public static void mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 根目录: the external storage when it is mounted, else the app's own files folder.
     */
    public static String getRootDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return MyAPP.getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * 项目目录 (root/valravo), created if missing since callers write into it directly.
     */
    public static String getProjectDir() {
        String path = getRootDir() + "/valravo";
        mkdirs(path);
        return path;
    }

    /**
     * 删除文件夹下的所有文件及子文件夹, keeping the folder itself
     */
    public void deleteAllFiles(File root) {
        // listFiles gives null for a path that is not a folder or on an I/O error, and then
        // nothing is deleted.
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Subfolders are emptied first because File.delete removes only empty folders.
                deleteAllFiles(f);
            }
            f.delete();
        }
    }

    /**
     * 获取文件或文件夹的大小
     *
     * @param sizeType 1:B 2:KB 3:MB 4:GB
     * @return the size in that unit, rounded to 2 decimals; 0 for a missing path
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        File file = new File(path);
        // A missing path is not a directory and has length 0, which gives 0.
        long size = file.isDirectory() ? getFilesSize(file) : file.length();
        return formatFileSize(size, sizeType);
    }

    private static long getFilesSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            // Recurses into subfolders, so the total counts every nested file.
            size += f.isDirectory() ? getFilesSize(f) : f.length();
        }
        return size;
    }

    /**
     * Example: 1536 bytes as KB is 1.5, and 5,000,000 bytes as MB is 4.76837…, which rounds half
     * up to 4.77.
     */
    private static double formatFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / 1048576.0;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824.0;
                break;
            default:
                value = size;
                break;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
