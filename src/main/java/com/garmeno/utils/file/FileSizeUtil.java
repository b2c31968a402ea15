/*
 * Measures a file or a whole directory tree in bytes and converts the total into the unit that
 * sizeType picks, rounded to two decimals.
 */
package com.garmeno.utils.file;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件（夹）大小工具
 */
public class FileSizeUtil {
    /**
     * sizeType：1 字节，2 KB，3 MB，4 GB
     */
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    private static FileSizeUtil instance;

    private FileSizeUtil() {
    }

    public static synchronized FileSizeUtil getInstance() {
        if (instance == null) {
            instance = new FileSizeUtil();
        }
        return instance;
    }

    /**
     * 文件或整个文件夹的大小，按 sizeType 换算（1024 进制），保留两位小数；路径不存在时为 0
     */
    public double getFileOrFilesSize(String filePath, int sizeType) {
        // A null path counts as zero.
        long size = filePath == null ? 0 : sizeOf(new File(filePath));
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
            // Any sizeType other than 2, 3 or 4 returns plain bytes.
            default:
                value = size;
                break;
        }
        // Rounds half-up to two places: 1,500,000 bytes in MB is 1.43051… and becomes 1.43, and
        // 1536 bytes in KB gives 1.5.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private long sizeOf(File file) {
        // A plain file, or a path that does not exist (length 0), ends the recursion.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be read, and the directory then adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
