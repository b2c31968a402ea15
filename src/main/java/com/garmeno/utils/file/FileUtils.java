/*
 * Provides the app's root and photo directory paths from Constants, creating each directory when
 * it is missing.
 */
package com.garmeno.utils.file;

import com.garmeno.utils.Constants;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileUtils {

    private static FileUtils instance;

    private FileUtils() {
    }

    /**
     * Creates the one instance on first use, under the class lock.
     */
    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * 应用根目录 Constants.ROOT_FILE_PATH，不存在时创建
     */
    public String getRootDirectory() {
        File dir = new File(Constants.ROOT_FILE_PATH);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 建好裁剪头像保存的目录 Constants.DEFAULT_PHOTO_IMAGE_DIR
     */
    public void createPhotoDirectory() {
        File dir = new File(Constants.DEFAULT_PHOTO_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
