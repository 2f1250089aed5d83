/*
 * Draws one character code in white, anti-aliased, into a bitmap and hands its raw pixels to
 * native code. createTextBitmap builds the paint, sizes the bitmap and draws the glyph on a
 * computed baseline. initNativeObject then pulls two-byte pixels through getPixels and passes the
 * width, height and bytes to nativeInitBitmapDC. If no pixels come back, a warning is logged and
 * native code is not called.
 */
package com.cysadex.SingSomethingFree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FontBitmap {

	public static void createTextBitmap(int symbol, int fontSize, int width, int hight)
	{
		s_width = width;
		
		Paint paint = newPaint(fontSize);
		
        int bitmapTotalHeight = hight==0 ? paint.getFontMetricsInt(null) : hight; // no target height: the font's line height
        
        Bitmap bitmap = Bitmap.createBitmap(width, bitmapTotalHeight, Bitmap.Config.ARGB_4444);
 
        Canvas canvas = new Canvas(bitmap);
              
        final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Center the glyph vertically when a target height is given
        int baseLine;
        if(hight==0)
        	baseLine= -metrics.ascent;
        else
        {	 
        	int fontHight = metrics.descent-metrics.ascent;
        	// Example: with ascent -20, descent 5 and a height of 40, the font is 25 tall and the
        	// baseline is 20+7=27. Integer division truncates, and a height below the font height
        	// shifts the glyph upward.
        	baseLine= -metrics.ascent+(hight-fontHight)/2;
        }

        // The cast keeps only the low 16 bits of symbol, so one call draws a single UTF-16 unit.
        canvas.drawText(""+(char)symbol,0,baseLine,paint);
        // Since Android 4.4 createBitmap gives ARGB_8888 for ARGB_4444; the copy has 2 bytes a pixel.
        initNativeObject(bitmap.copy(Bitmap.Config.ARGB_4444, false));
	}
	
    private static Paint newPaint(int fontSize)
    {
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);

        return paint;
    }
    
    private static int s_width;

    private static void initNativeObject(Bitmap bitmap)
    {
        byte[] pixels = getPixels(bitmap);
        // Null only arises when the bitmap itself is null.
        if (pixels == null)
        {
        	SingActivity.LOGW("Sing","!!Create Bitmap font fail pixels is null");	// Handle fail
        }
        else
        {
        	nativeInitBitmapDC(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
    }

    private static byte[] getPixels(Bitmap bitmap)
    {
        byte[] pixels=null;

        if (bitmap != null) {
            // Size must match the ARGB_4444 copy above: a 32x32 bitmap needs 2048 bytes.
            pixels = new byte[bitmap.getWidth() * bitmap.getHeight() * 2]; // Two-bytes-per-pixel.
            ByteBuffer buf = ByteBuffer.wrap(pixels);
            // Native order lets native code read each 16-bit pixel as it was stored.
            buf.order(ByteOrder.nativeOrder());
            bitmap.copyPixelsToBuffer(buf);
        }

        return pixels;
    }

    
    private static native void nativeInitBitmapDC(int width, int height, byte[] pixels);
}
