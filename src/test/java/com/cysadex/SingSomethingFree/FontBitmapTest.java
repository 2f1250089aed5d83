package com.cysadex.SingSomethingFree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FontBitmapTest extends StartedApp {

    @Test
    public void glyphReachesEngineWithTwoBytesAPixel() {
        start();
        lines.clear();
        FontBitmap.createTextBitmap('A', 20, 32, 32);
        String line = lines.get(0);
        assertTrue(line, line.startsWith("nativeInitBitmapDC(32, 32, 2048 bytes "));
        assertFalse(line, line.endsWith(" 0 non-zero)"));
    }
}
