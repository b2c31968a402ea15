/*
 * Stand-in part of the app's backend (see BackendServer): writes the plain placeholder images that
 * the backend serves instead of its real pictures (one solid colour per path) and the pay-QR
 * picture (a black/white module grid drawn from the order's pay code). Pure JDK, no AWT.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    private Png() {
    }

    /** A w x h image of one colour (0xRRGGBB). */
    static byte[] solid(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        return encode(w, h, raw);
    }

    /**
     * A square grid of 25 x 25 modules (scale pixels each, with a 2-module white border): the three
     * corner finder squares, the rest black or white from the SHA-256 bits of text.
     */
    static byte[] grid(String text, int scale) {
        int n = 25, border = 2, size = (n + 2 * border) * scale;
        boolean[][] m = new boolean[n][n];
        byte[] bits;
        try {
            bits = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int b = 0;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int byteIdx = (b / 8) % bits.length;
                m[y][x] = ((bits[byteIdx] >> (b % 8)) & 1) == 1;
                b += 7; // stride across the digest so neighbouring modules differ
            }
        }
        finder(m, 0, 0);
        finder(m, n - 7, 0);
        finder(m, 0, n - 7);
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                int my = y / scale - border, mx = x / scale - border;
                boolean dark = my >= 0 && mx >= 0 && my < n && mx < n && m[my][mx];
                byte v = dark ? 0 : (byte) 0xFF;
                raw[i++] = v;
                raw[i++] = v;
                raw[i++] = v;
            }
        }
        return encode(size, size, raw);
    }

    private static void finder(boolean[][] m, int ox, int oy) {
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                m[oy + y][ox + x] = ring || core;
            }
        }
    }

    private static byte[] encode(int w, int h, byte[] raw) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.writeByte(8);  // bit depth
            d.writeByte(2);  // colour type RGB
            d.writeByte(0);
            d.writeByte(0);
            d.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream dz = new DeflaterOutputStream(z);
            dz.write(raw);
            dz.close();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
