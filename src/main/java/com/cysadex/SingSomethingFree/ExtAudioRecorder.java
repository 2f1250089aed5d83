package com.cysadex.SingSomethingFree;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone as 16-bit mono PCM into a WAV file.
 */
public class ExtAudioRecorder
{
	private static final int SAMPLE_RATE = 44100;

	private AudioRecord audioRecorder;
	private String filePath;
	private RandomAccessFile randomAccessWriter;
	private short[] buffer;
	private int payloadSize;
	private int maxAmplitude;
	private volatile boolean recording;
	private Thread readThread;

	/**
	 * Only uncompressed (WAV) recording is asked for, so the flag is not read.
	 */
	public static ExtAudioRecorder getInstanse(boolean recordingCompressed)
	{
		return new ExtAudioRecorder();
	}

	public void setOutputFile(String argPath)
	{
		filePath = argPath;
	}

	/**
	 * Opens the output file and writes the WAV header, its sizes still zero.
	 */
	public void prepare()
	{
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		buffer = new short[bufferSize / 2];
		payloadSize = 0;
		try
		{
			randomAccessWriter = new RandomAccessFile(filePath, "rw");
			randomAccessWriter.setLength(0);
			writeHeader();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Starts recording; a background thread keeps reading the samples into the file.
	 */
	public void start()
	{
		audioRecorder.startRecording();
		recording = true;
		readThread = new Thread()
		{
			public void run()
			{
				while (recording)
				{
					int read = audioRecorder.read(buffer, 0, buffer.length);
					if (read > 0)
						write(read);
				}
			}
		};
		readThread.start();
	}

	private void write(int count)
	{
		ByteBuffer bytes = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
		synchronized (this)
		{
			for (int i = 0; i < count; i++)
			{
				bytes.putShort(buffer[i]);
				maxAmplitude = Math.max(maxAmplitude, Math.abs(buffer[i]));
			}
		}
		try
		{
			randomAccessWriter.write(bytes.array());
			payloadSize += count * 2;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The greatest absolute sample value since the previous call.
	 */
	public synchronized int getMaxAmplitude()
	{
		int result = maxAmplitude;
		maxAmplitude = 0;
		return result;
	}

	/**
	 * Stops recording, fills in the header's sizes and closes the file.
	 */
	public void stop()
	{
		recording = false;
		try
		{
			readThread.join();
			audioRecorder.stop();
			writeHeader();
			randomAccessWriter.close();
		}
		catch (InterruptedException | IOException e)
		{
			e.printStackTrace();
		}
	}

	public void release()
	{
		audioRecorder.release();
	}

	private void writeHeader() throws IOException
	{
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + payloadSize).put("WAVE".getBytes());
		// fmt chunk: PCM, mono, 16 bits a sample
		header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
		header.put("data".getBytes()).putInt(payloadSize);
		randomAccessWriter.seek(0);
		randomAccessWriter.write(header.array());
	}
}
