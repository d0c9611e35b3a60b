/*
 * Downloads an image with 10 s connect and read timeouts, decodes it, shrinks it by the given
 * ratio and box-blurs the small copy. The network call is synchronous. The blur runs two
 * one-dimensional mean passes over ARGB pixels, horizontal into a temp array and then vertical
 * back, which together act as a square mean filter. Any exception returns null, and the connection
 * is always disconnected.
 */
package com.alvavia.cosmeticapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并做模糊(缩小后盒式模糊)，用作背景；须在子线程调用
 */
public class FastBlurUtil {

    /**
     * @param scaleRatio 先缩小的倍数，越大越模糊越省内存
     * @return 模糊后的图片，地址为空或下载失败时为 null
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Bitmap origin;
            try (InputStream in = connection.getInputStream()) {
                origin = BitmapFactory.decodeStream(in);
            }
            if (origin == null) {
                return null;
            }
            // A ratio below 1 counts as 1, and each side is kept at least 1 px. Example: a 100x40
            // image with ratio 60 → 1x1.
            int ratio = Math.max(1, scaleRatio);
            Bitmap small = Bitmap.createScaledBitmap(origin, Math.max(1, origin.getWidth() / ratio),
                    Math.max(1, origin.getHeight() / ratio), false);
            // The radius of 8 is measured in pixels of the shrunk image, so the visible blur grows
            // with scaleRatio.
            return blur(small, 8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 横向、纵向各做一次半径为 radius 的均值模糊
     */
    static Bitmap blur(Bitmap source, int radius) {
        // The copy is mutable ARGB_8888, so the pixel array has a fixed 32-bit layout and
        // setPixels can write back. The source bitmap is not changed.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // The first pass is horizontal: h rows of w pixels, with neighbours 1 apart and rows w
        // apart. The second pass is vertical: w columns of h pixels, with neighbours w apart and
        // columns 1 apart.
        boxPass(pixels, temp, h, w, radius, 1, w);
        boxPass(temp, pixels, w, h, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // lines 条线，每条 length 个点；step 为线内相邻点的下标差，lineStep 为相邻线的下标差
    private static void boxPass(int[] in, int[] out, int lines, int length, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges. With radius 8 the first pixel averages 9
                // samples (indices 0-8), while inner pixels average 17.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // >>> keeps alpha unsigned. Each channel sum is at most 17*255, so it fits in
                    // an int.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division truncates each channel's average.
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
