/*
 * Static helpers that prepare data for sharing. Two thumbnail decoders, one reading a file path
 * and one a byte array, share the same sample-size, scaling and optional crop logic. The other
 * helpers convert dp to pixels, compute MD5 hex digests, check installed package names, encode a
 * bitmap as PNG and read a package's first signature. Several helpers catch their exceptions and
 * return null or false instead of throwing, while the decoders catch only OutOfMemoryError.
 */
package com.dravorio.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.dravorio.api.ConstantStrings;
import com.dravorio.api.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.List;

import junit.framework.Assert;

public class ShareUtils {

    /**
     * Tag for the file decoder's debug log, concatenated from entries of the ConstantStrings
     * tables.
     */
    private static final String logTag = ConstantStrings.primaryTable[1] + ConstantStrings.primaryTable[16]
            + ConstantStrings.primaryTable[16] + ConstantStrings.auxiliaryTable[1] + ConstantStrings.primaryTable[19]
            + ConstantStrings.primaryTable[4] + ConstantStrings.primaryTable[11];

    /**
     * Converts dp to pixels. For example, 10 dp at density
     * 2.0 gives 20 px, and the cast truncates any fraction. When metrics is null, context must be
     * an Activity so its display metrics can be read.
     */
    protected static int dpToPx(Context context, int value, DisplayMetrics metrics) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    /**
     * Decodes the image file at dir in two passes: a bounds-only pass reads its size, then a
     * subsampled decode is scaled. When center is true the result is also cropped to exactly width
     * x height. Without center the result fits inside width x height and keeps its aspect ratio.
     * Returns null if the file cannot be decoded or memory runs out.
     */
    protected static Bitmap decodeThumbnailFile(String dir, int height, int width,
            boolean center) {
        // A null or empty path, or a non-positive size, throws JUnit's AssertionFailedError
        // instead of returning null.
        Assert.assertTrue((dir != null) && (!dir.equals("")) && (height > 0) && (width > 0));
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; any
            // bitmap it returns is recycled.
            options.inJustDecodeBounds = true;

            Bitmap originalBitmap = BitmapFactory.decodeFile(dir, options);
            if (originalBitmap != null) {
                originalBitmap.recycle();
            }
            // Source-to-target ratio on each axis; a 4000x3000 source with a 150x150 target gives
            // beX of about 26.7 and beY of 20.
            final double beY = 1.0D * options.outHeight / height;
            final double beX = 1.0D * options.outWidth / width;
            Log.d(logTag, "extract" + "Thumb" + "Nail: extract beX = " + beX + ", beY = " + beY);
            // With center, the smaller ratio keeps the decoded image large enough to cover the
            // target before cropping; otherwise the larger ratio is used so it fits inside. The
            // example gives 20 with center and 26 without.
            options.inSampleSize = ((int) (center ? beY > beX ? beX : beY : beY < beX ? beX : beY));
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }
            // Raises the sample size until the pixel count divided by it is at most 2764800. A
            // 4000x3000 source starting at 1 climbs to 5, since 12000000/4 is 3000000 and
            // 12000000/5 is 2400000.
            while ((options.outHeight * options.outWidth / options.inSampleSize) > 2764800) {
                options.inSampleSize += 1;
            }

            // 得到中间图，这个图片根据宽高比例来
            int outWidth;
            // Sizes come from the full source dimensions, not the subsampled ones. With center,
            // the smaller-ratio axis is pinned and the other follows the aspect ratio, so
            // 4000x3000 to 150x150 gives 200x150; without center the larger-ratio axis is pinned,
            // giving 150x112.
            int outHeight;
            if (center) {
                if (beY > beX) {
                    outWidth = width;
                    outHeight = (int) (1.0D * width * options.outHeight / options.outWidth);
                } else {
                    outWidth = (int) (1.0D * height * options.outWidth / options.outHeight);
                    outHeight = height;
                }
            } else {
                if (beY < beX) {
                    outWidth = width;
                    outHeight = (int) (1.0D * width * options.outHeight / options.outWidth);
                } else {
                    outWidth = (int) (1.0D * height * options.outWidth / options.outHeight);
                    outHeight = height;
                }
            }
            options.inJustDecodeBounds = false;
            originalBitmap = BitmapFactory.decodeFile(dir, options);

            Bitmap scaledBitmap = null;
            if (originalBitmap == null) {
                return null;
            }
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,
                    outWidth,
                    outHeight, true);
            // If scaling yields no bitmap, the subsampled decode is kept as the result.
            if (scaledBitmap != null) {
                originalBitmap.recycle();
            } else {
                scaledBitmap = originalBitmap;
            }
            // The offsets are (size - target) >> 1 because subtraction binds tighter than the
            // shift; the 200x150 example is cropped from x = 25, y = 0.
            if (center) {
                Bitmap centerBitmap = Bitmap.createBitmap(scaledBitmap, scaledBitmap.getWidth() - width >> 1,
                        scaledBitmap.getHeight() - height >> 1, width, height);
                if (centerBitmap != null) {
                    scaledBitmap.recycle();
                    return centerBitmap;
                } else {
                    return scaledBitmap;
                }
            } else {
                return scaledBitmap;
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory while decoding or scaling is logged, and the method returns
            // null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same subsample, scale and optional crop as decodeThumbnailFile, applied to encoded image
     * bytes. Arguments are not checked: null bytes throws NullPointerException at bytes.length,
     * and running out of memory returns null without logging.
     */
    protected static Bitmap decodeThumbnailBytes(byte[] bytes, int height, int width,
            boolean center) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;

            Bitmap tempBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (tempBitmap != null) {
                tempBitmap.recycle();
            }
            final double beY = 1.0D * options.outHeight / height;
            final double beX = 1.0D * options.outWidth / width;

            // 设置缩放比例
            options.inSampleSize = ((int) (center ? beY > beX ? beX : beY : beY < beX ? beX : beY));
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            while (options.outHeight * options.outWidth / options.inSampleSize > 2764800) {
                options.inSampleSize += 1;
            }

            // 得到中间图，这个图片根据宽高比例来
            int outWidth;
            int outHeight;
            if (center) {
                if (beY > beX) {
                    outWidth = width;
                    outHeight = (int) (1.0D * width * options.outHeight / options.outWidth);
                } else {
                    outWidth = (int) (1.0D * height * options.outWidth / options.outHeight);
                    outHeight = height;
                }
            } else {
                if (beY < beX) {
                    outWidth = width;
                    outHeight = (int) (1.0D * width * options.outHeight / options.outWidth);
                } else {
                    outWidth = (int) (1.0D * height * options.outWidth / options.outHeight);
                    outHeight = height;
                }
            }
            options.inJustDecodeBounds = false;
            Bitmap resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (resultBitmap == null) {
                return null;
            }
            // tempBitmap is reused for the scaled bitmap, and resultBitmap holds the final bitmap
            // whichever branch runs.
            tempBitmap = Bitmap.createScaledBitmap(resultBitmap,
                    outWidth,
                    outHeight, true);
            if (tempBitmap != null) {
                resultBitmap.recycle();
            } else {
                tempBitmap = resultBitmap;
            }
            if (center) {
                resultBitmap = Bitmap.createBitmap(tempBitmap, tempBitmap.getWidth() - width >> 1,
                        tempBitmap.getHeight() - height >> 1, width, height);
                if (resultBitmap != null) {
                    tempBitmap.recycle();
                } else {
                    resultBitmap = tempBitmap;
                }
            } else {
                resultBitmap = tempBitmap;
            }
            return resultBitmap;
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of data, or null if the digest cannot be created.
     */
    protected static String md5Hex(byte[] data) {
        StringBuffer buffer = new StringBuffer(32);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(data);
            for (int i = 0; i < hash.length; i++) {
                // 0xFF & hash[i] is evaluated first, and OR-ing in 0x100 forces three hex digits
                // so substring(1, 3) keeps a zero-padded pair. For example, byte 0x0A becomes
                // 0x10A, then "10A", then "0A", and finally "0a" after toLowerCase.
                buffer.append(Integer.toHexString(0x100 | 0xFF & hash[i]).toUpperCase()
                        .substring(1, 3));
            }
            return buffer.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when any installed package name contains name as a substring, not only on an
     * exact match. An empty name matches as soon as one package is listed, and any exception gives
     * false.
     */
    protected static boolean isAppInstalled(Context context, String name) {
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.contains(name)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Encodes bitmap as PNG, where the quality argument has no effect, and recycles it afterwards
     * only when recycle is true. Callers that still need the bitmap pass false.
     */
    protected static byte[] bitmapToPng(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        if(recycle){
            bitmap.recycle();
        }
        byte[] bytes = outputStream.toByteArray();
        try
        {
            // Closing a ByteArrayOutputStream has no effect; the catch only logs.
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Returns the bytes of the first signature, or null if the package is not found or has no
     * signatures.
     */
    protected static byte[] getSignature(Context context, String packageName) {
        Signature[] signatures = null;
        try {
            // an empty package name falls back to this application's own package
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    !HttpHelper.isEmpty(packageName) ? packageName : context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
            if ((signatures != null) && (signatures.length > 0)) {
                return signatures[0].toByteArray();
            }
        } catch (Exception e) {
            // A missing package raises NameNotFoundException, which is logged here before null is
            // returned.
            e.printStackTrace();
        }
        return null;
    }
}
