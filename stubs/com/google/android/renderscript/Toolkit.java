package com.google.android.renderscript;

import android.graphics.Bitmap;

/**
 * Stands in for the RenderScript Intrinsics Replacement Toolkit (native, not served): a box blur in
 * Java, run twice so it comes near a Gaussian blur of the same radius.
 */
public final class Toolkit {
    public static final Toolkit INSTANCE = new Toolkit();

    /**
     * This stub takes any radius, unlike the Toolkit, which rejects radii outside 1 to 25.
     */
    public Bitmap blur(Bitmap input, int radius) {
        int w = input.getWidth();
        int h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, 1, w);
            boxBlur(tmp, pixels, h, w, radius, w, 1);
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        return output;
    }

    /** Averages each channel over 2*radius+1 pixels along lines of length len (step), lines apart by lineStep. */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int p = src[base + Math.min(len - 1, Math.max(0, i + k)) * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = 2 * radius + 1;
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
