package com.garmeno.utils;

import com.garmeno.utils.file.FileSizeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * Rules the screens rest on: the password digest sent to the server, the distance label and the
 * cache size shown after a crop.
 */
public class UtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.toMD5("123456"));
    }

    @Test
    public void distanceLabelInMetresBelowOneKilometreElseKilometres() {
        // 0.004 degrees of latitude is about 445 m, 0.01 degrees about 1113 m
        assertEquals("445m", GeoUtils.convertDis("120.5853", "31.2990", "120.5853", "31.3030"));
        assertEquals("1.1km", GeoUtils.convertDis("120.5853", "31.2990", "120.5853", "31.3090"));
        assertEquals("", GeoUtils.convertDis("120.5853", "31.2990", "", ""));
    }

    @Test
    public void folderSizeAddsUpNestedFilesInKilobytes() throws IOException {
        File dir = tmp.newFolder("cache");
        write(new File(dir, "a.png"), 1024);
        File sub = new File(dir, "sub");
        sub.mkdirs();
        write(new File(sub, "b.png"), 512);
        assertEquals(1.5, FileSizeUtil.getInstance().getFileOrFilesSize(dir.getPath(), 2), 0);
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
