/*
 * Writes a 440 Hz sine as PCM through Java Sound in the chosen file type, and measures the
 * loudness of byte ranges so that tests can check sound.
 */
package Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Writes test audio: a 440 Hz sine in 16-bit signed little-endian PCM.
 */
public class CL_Tone
{
	public static File write(File file, AudioFileFormat.Type type, float fRate, int iChannels, double dSeconds) throws IOException
	{
		AudioFormat format = new AudioFormat(fRate, 16, iChannels, true, false);
		int iFrames = (int) (fRate * dSeconds);
		byte[] t_bData = new byte[iFrames * format.getFrameSize()];
		for (int i = 0; i < iFrames; i++)
		{
			short sample = (short) (16000 * Math.sin(2 * Math.PI * 440 * i / fRate));
			for (int c = 0; c < iChannels; c++)
			{
				// Samples interleave by channel, two bytes each, low byte first: in stereo, frame
				// 1 channel 1 starts at byte (1*2+1)*2 = 6.
				t_bData[(i * iChannels + c) * 2] = (byte) sample;
				t_bData[(i * iChannels + c) * 2 + 1] = (byte) (sample >> 8);
			}
		}
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(t_bData), format, iFrames), type, file);
		return file;
	}

	/** Mean absolute value of the 16-bit little-endian samples in data[from, to). */
	public static double loudness(byte[] t_bData, int iFrom, int iTo)
	{
		double dSum = 0;
		for (int i = iFrom; i + 1 < iTo; i += 2)
		{
			// Masking stops the low byte from sign-extending, while the high byte keeps the sign.
			dSum += Math.abs((short) ((t_bData[i] & 0xff) | (t_bData[i + 1] << 8)));
		}
		return dSum / ((iTo - iFrom) / 2);
	}
}
