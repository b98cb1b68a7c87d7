/*
 * Checks ShareUtils helpers under Robolectric: thumbnail decoding from a file and from bytes in
 * fit and fill modes, md5 hex output, and the installed-app lookup. tallPng builds a two-colour
 * image and encodes it with ShareUtils.bitmapToPng, so the decode tests read back bytes written by
 * the same helper class.
 */
package com.dravorio.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // 80 wide, 120 tall: red top half, blue bottom half (small enough that fill decodes unsampled,
    // as Robolectric's default graphics mode keeps no pixels when sampling)
    private static byte[] tallPng() {
        Bitmap bitmap = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int y = 60; y < 120; y++) {
            for (int x = 0; x < 80; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return ShareUtils.bitmapToPng(bitmap, true);
    }

    private static void assertBox(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void thumbnailsFitOrFillAHeightByWidthBox() throws Exception {
        // The same PNG feeds both decode paths: it is written to a temp file for
        // decodeThumbnailFile and passed directly to decodeThumbnailBytes, and both must give the
        // same sizes.
        byte[] png = tallPng();
        File file = tmp.newFile("tall.png");
        Files.write(file.toPath(), png);
        // box 60 high, 100 wide: fit gives 40x60, fill crops 100x150 to its middle 100x60
        assertBox(40, 60, ShareUtils.decodeThumbnailFile(file.getPath(), 60, 100, false));
        // The arguments are height, then width. Fit scales 80x120 by min(60/120, 100/80) = 0.5,
        // which gives 40x60.
        assertBox(40, 60, ShareUtils.decodeThumbnailBytes(png, 60, 100, false));
        // Fill scales by max(100/80, 60/120) = 1.25, which gives 100x150, then keeps the middle 60
        // rows.
        Bitmap filled = ShareUtils.decodeThumbnailFile(file.getPath(), 60, 100, true);
        assertBox(100, 60, filled);
        // The crop starts at (150 - 60) / 2 = 45. Row 10 maps to row 55 of the scaled image,
        // inside the red top 75 rows, and row 50 maps to row 95, inside the blue half.
        assertEquals(Color.RED, filled.getPixel(50, 10));
        assertEquals(Color.BLUE, filled.getPixel(50, 50));
        assertBox(100, 60, ShareUtils.decodeThumbnailBytes(png, 60, 100, true));
    }

    @Test
    public void md5HexKeepsLeadingZerosAndGivesNullOnError() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ShareUtils.md5Hex(new byte[0]));
        // A null input gives null rather than an exception.
        assertNull(ShareUtils.md5Hex(null));
    }

    @Test
    public void isAppInstalledMatchesPartOfAPackageName() {
        Context context = RuntimeEnvironment.getApplication();
        // A substring of an installed package name is enough for a match, and the test
        // application's package contains this one. The WeChat name is not installed here, and null
        // also gives false.
        assertTrue(ShareUtils.isAppInstalled(context, "dravorio"));
        assertFalse(ShareUtils.isAppInstalled(context, "com.tencent.mm"));
        assertFalse(ShareUtils.isAppInstalled(context, null));
    }
}
