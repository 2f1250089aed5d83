/*
 * Records from a fake microphone through SingActivity and checks both the live level and the WAV
 * file that ExtAudioRecorder leaves behind. The source hands over six samples once and then
 * reports nothing, so the file must hold exactly those samples after a 44-byte header.
 */
package com.cysadex.SingSomethingFree;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;

public class ExtAudioRecorderTest extends StartedApp {

    @Test
    public void recordingWritesWavOfTheMicrophoneAndReportsItsPeak() throws Exception {
        final short[] signal = {0, 1000, -3000, 2000, -500, 12};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            boolean fed;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                // Later reads return 0, which the recorder's read loop skips, so the samples are
                // written once however often the thread reads.
                if (fed)
                    return 0;
                fed = true;
                System.arraycopy(signal, 0, data, offset, signal.length);
                return signal.length;
            }
        });
        start();
        File file = File.createTempFile("sing", ".wav");
        try {
            SingActivity.startAudioRecorder(file.getPath());
            int level = 0;
            // The samples arrive on the recorder's own thread, so the level is polled for up to
            // 500 × 10 ms, 5 seconds in all, until it is non-zero.
            for (int i = 0; i < 500 && level == 0; i++) {
                Thread.sleep(10);
                level = SingActivity.getLevel();
            }
            // 3000 is the largest absolute value in the signal, coming from -3000, and the next
            // read gives 0, so reading the level resets it.
            assertEquals(3000, level);
            assertEquals(0, SingActivity.getLevel());
            SingActivity.stopAudioRecorder();

            byte[] bytes = Files.readAllBytes(file.toPath());
            ByteBuffer wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals("RIFF", new String(bytes, 0, 4));
            assertEquals("WAVE", new String(bytes, 8, 4));
            assertEquals("data", new String(bytes, 36, 4));
            // The RIFF size counts everything after its own 8 bytes, and the data size counts
            // everything after the header. With 6 samples, 12 data bytes make a 56-byte file, so
            // the two sizes are 48 and 12.
            assertEquals(bytes.length - 8, wav.getInt(4));
            assertEquals(bytes.length - 44, wav.getInt(40));
            assertEquals(signal.length * 2, bytes.length - 44);
            // Samples are stored little-endian, two bytes each, from byte 44 on.
            for (int i = 0; i < signal.length; i++)
                assertEquals(signal[i], wav.getShort(44 + 2 * i));
        } finally {
            file.delete();
        }
    }
}
