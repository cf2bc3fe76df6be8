/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. blurBitmap copies the
 * pixels into a script allocation and runs the blur into a second allocation of the same type. It
 * then copies the result back over the caller's bitmap and releases the native objects in its
 * finally block.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurHelper {
    /**
     * factor is the blur radius in pixels. ScriptIntrinsicBlur accepts only values above 0 and up
     * to 25, and setRadius throws for anything else.
     */
    public static void blurBitmap(Context context, Bitmap bitmap, int factor) {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;

        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so it matches the bitmap's size and format and
            // copyTo can write it straight back.
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four unsigned bytes per pixel, which matches the element of an ARGB_8888
            // bitmap allocation.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(factor);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            // Release the RenderScript context and whatever was created, also on failure.
            if (rs != null) {
                // From API 23 on, every RenderScript context of the process is released, not only
                // rs.
                if (Build.VERSION.SDK_INT >= 23) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }
}
