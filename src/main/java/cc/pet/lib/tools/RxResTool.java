/*
 * Thin wrappers over Context and ContextCompat for colours, strings and drawables. Sized overloads
 * set bounds given in dp, converted through RxDensityTool. Tinted overloads wrap a mutated
 * drawable with DrawableCompat. getAssetsFile copies an asset byte for byte into the cache
 * directory.
 */
package cc.pet.lib.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 资源工具。getResDrawable 的尺寸参数单位为 dp，设置好 bounds 供 setCompoundDrawables 使用；
 * 着色只接受 ColorStateList（整数第三参数一律按尺寸处理）。
 */
public class RxResTool {

    public static int getResColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String getResString(Context context, int strId) {
        return context.getString(strId);
    }

    public static String getResString(Context context, int strId, Object... formatArgs) {
        return context.getString(strId, formatArgs);
    }

    public static Drawable getResDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static Drawable getResDrawable(Context context, int drawableId, float size) {
        // A single size gives a square, so 24 dp at density 3 becomes bounds 0, 0, 72, 72.
        return getResDrawable(context, drawableId, size, size);
    }

    public static Drawable getResDrawable(Context context, int drawableId, float width, float height) {
        Drawable drawable = getResDrawable(context, drawableId);
        // Bounds must be set for setCompoundDrawables, which draws nothing without them.
        drawable.setBounds(0, 0, RxDensityTool.dp2px(context, width), RxDensityTool.dp2px(context, height));
        return drawable;
    }

    public static Drawable getResDrawable(Context context, int drawableId, ColorStateList tint) {
        return tint(getResDrawable(context, drawableId), tint);
    }

    public static Drawable getResDrawable(Context context, int drawableId, float size, ColorStateList tint) {
        return tint(getResDrawable(context, drawableId, size), tint);
    }

    public static Drawable getResDrawable(Context context, int drawableId, float width, float height, ColorStateList tint) {
        return tint(getResDrawable(context, drawableId, width, height), tint);
    }

    private static Drawable tint(Drawable drawable, ColorStateList tint) {
        // mutate keeps the tint off other drawables loaded from the same resource, which share
        // state with this one. wrap lets the tint work on older platform versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    /**
     * 把 assets 中的文件复制到缓存目录，返回这个真实文件（可直接给需要路径的接口）
     */
    public static File getAssetsFile(Context context, String assetName) {
        // The cache file is named after the asset and is overwritten on every call.
        File file = new File(context.getCacheDir(), assetName);
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            // A failed copy is only logged; the File is still returned, and it may be missing or
            // partial.
            RxLogTool.e("getAssetsFile: " + e);
        }
        return file;
    }
}
