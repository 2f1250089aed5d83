/*
 * Draws one glyph through FontBitmap and checks the bitmap call it makes to the engine.
 */
package com.cysadex.SingSomethingFree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FontBitmapTest extends StartedApp {

    @Test
    public void glyphReachesEngineWithTwoBytesAPixel() {
        String line = glyphLine(32);
        // At two bytes a pixel, a 32×32 glyph is 32 × 32 × 2 = 2048 bytes.
        assertTrue(line, line.startsWith("nativeInitBitmapDC(32, 32, 2048 bytes "));
    }

    @Test
    public void zeroHeightTakesTheFontsHeight() {
        String line = glyphLine(0);
        // With height 0, the second size comes from the font and must start with a non-zero digit.
        assertTrue(line, line.matches("nativeInitBitmapDC\\(32, [1-9].*"));
    }

    private static String glyphLine(int hight) {
        start();
        lines.clear();
        FontBitmap.createTextBitmap('A', 20, 32, hight);
        String line = lines.get(0);
        // A bitmap made of zero bytes only would mean nothing was drawn.
        assertFalse(line, line.endsWith(" 0 non-zero)"));
        return line;
    }
}
