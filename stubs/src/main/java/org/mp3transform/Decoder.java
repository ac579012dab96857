package org.mp3transform;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Stand-in for the MP3 player that 004 and 005 import as org.mp3transform.Decoder, which no
 * registry serves: it decodes through JLayer's javazoom.jl.decoder and plays into a Java Sound
 * SourceDataLine, with only the members that the players call.
 */
public class Decoder
{
	private volatile boolean m_bRunning = false;
	private volatile boolean m_bPaused = false;
	private volatile boolean m_bStop = false;
	private volatile int m_iFrame = 0;
	private int m_iStartFrame = 0;

	/**
	 * Plays the stream from the start frame on; blocks until its end or until stop(). A play
	 * started while an earlier one is still ending waits for it, so that two never play at once.
	 */
	public synchronized void play(String sName, InputStream in) throws IOException
	{
		m_bRunning = true;
		m_bStop = false;
		SourceDataLine line = null;
		try
		{
			Bitstream bitstream = new Bitstream(in);
			javazoom.jl.decoder.Decoder decoder = new javazoom.jl.decoder.Decoder();
			m_iFrame = 0;
			for (Header header; !m_bStop && (header = bitstream.readFrame()) != null; m_iFrame++)
			{
				// Frames before the start frame are skipped undecoded.
				if (m_iFrame >= m_iStartFrame)
				{
					SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
					if (line == null)
					{
						AudioFormat format = new AudioFormat(output.getSampleFrequency(), 16, output.getChannelCount(), true, false);
						line = AudioSystem.getSourceDataLine(format);
						line.open(format);
						line.start();
					}
					byte[] t_bData = new byte[output.getBufferLength() * 2];
					for (int i = 0; i < output.getBufferLength(); i++)
					{
						t_bData[2 * i] = (byte) output.getBuffer()[i];
						t_bData[2 * i + 1] = (byte) (output.getBuffer()[i] >> 8);
					}
					line.write(t_bData, 0, t_bData.length);
				}
				bitstream.closeFrame();
				while (m_bPaused && !m_bStop)
				{
					Thread.sleep(20);
				}
			}
			if (line != null && !m_bStop)
			{
				line.drain();
			}
		}
		catch (Exception exception)
		{
			throw new IOException(sName + ": " + exception.getMessage(), exception);
		}
		finally
		{
			if (line != null)
			{
				line.close();
			}
			m_bPaused = false;
			m_bRunning = false;
		}
	}

	/**
	 * Asks play() to end, and returns at once.
	 */
	public void stop()
	{
		m_bStop = true;
	}

	/**
	 * True holds playback where it is, false resumes it.
	 */
	public void pause(boolean bPause)
	{
		m_bPaused = bPause;
	}

	public boolean isPaused()
	{
		return m_bPaused;
	}

	/**
	 * True from the start of play() until it returns or stop() asks it to end, paused or not.
	 */
	public boolean isRunning()
	{
		return m_bRunning && !m_bStop;
	}

	/**
	 * The index of the frame being played.
	 */
	public int getFrame()
	{
		return m_iFrame;
	}

	public void setFrame(int iFrame)
	{
		m_iFrame = iFrame;
	}

	/**
	 * The frame that the next play() starts from.
	 */
	public void setStartFrame(int iStartFrame)
	{
		m_iStartFrame = iStartFrame;
	}
}
