// Stand-in for the huajiao LibYuv JNI wrapper (com.huajiao.jni.LibYuv), a native library that is
// not available here. turnAndRotation is done in Java: it scales an NV21/NV12 frame (a Y plane
// followed by one interleaved chroma plane) to the destination size by nearest neighbour, rotating
// by 0/90/180/270 degrees and mirroring horizontally when asked.
package com.huajiao.jni;

public class LibYuv {

    private LibYuv() {
    }

    public static void turnAndRotation(byte[] src, int srcWidth, int srcHeight,
                                       byte[] dst, int dstWidth, int dstHeight,
                                       int rotation, int mirror, int format) {
        int r = ((rotation % 360) + 360) % 360;
        boolean swap = r == 90 || r == 270;
        // size of the unrotated scaled image
        int w = swap ? dstHeight : dstWidth;
        int h = swap ? dstWidth : dstHeight;
        int srcY = srcWidth * srcHeight;
        int dstY = dstWidth * dstHeight;
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int[] s = sourcePoint(x, y, r, mirror != 0, dstWidth, dstHeight, w, h, srcWidth, srcHeight);
                dst[y * dstWidth + x] = src[s[1] * srcWidth + s[0]];
            }
        }
        for (int y = 0; y < dstHeight / 2; y++) {
            for (int x = 0; x < dstWidth / 2; x++) {
                int[] s = sourcePoint(x * 2, y * 2, r, mirror != 0, dstWidth, dstHeight, w, h, srcWidth, srcHeight);
                int si = srcY + (s[1] / 2) * srcWidth + (s[0] / 2) * 2;
                int di = dstY + y * dstWidth + x * 2;
                if (si + 1 < src.length && di + 1 < dst.length) {
                    dst[di] = src[si];
                    dst[di + 1] = src[si + 1];
                }
            }
        }
    }

    /** Maps a destination pixel back to the source pixel it shows. */
    private static int[] sourcePoint(int x, int y, int r, boolean mirror, int dw, int dh,
                                     int w, int h, int sw, int sh) {
        if (mirror) x = dw - 1 - x;
        int ux, uy; // point in the unrotated scaled image
        switch (r) {
            case 90: ux = y; uy = dw - 1 - x; break;
            case 180: ux = dw - 1 - x; uy = dh - 1 - y; break;
            case 270: ux = dh - 1 - y; uy = x; break;
            default: ux = x; uy = y; break;
        }
        int sx = Math.min(sw - 1, ux * sw / Math.max(1, w));
        int sy = Math.min(sh - 1, uy * sh / Math.max(1, h));
        return new int[] {sx, sy};
    }
}
