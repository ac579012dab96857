/*
 * Runs the fade-out program on generated tones through a dialog driver that answers its file
 * chooser and reads its closing message. Each output is read back through Java Sound and must keep
 * the input's length. Everything before the last 600000 bytes must be unchanged, and each sample
 * in that tail must be scaled by a gain that falls linearly to zero. A last test answers the
 * dialog three times (cancel, a .txt file, a .wav holding text) and expects status 0, an
 * "unsupported" message and no output.
 */
package Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.CL_DialogDriver;
import Util.CL_Tone;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CL_ApplicationTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test public void writesACopyWithItsEndFadedOut() throws Throwable
	{
		File input = CL_Tone.write(folder.newFile("tone.wav"), AudioFileFormat.Type.WAVE, 44100, 2, 5);
		CL_DialogDriver driver = new CL_DialogDriver(() -> CL_Application.main(new String[0]));
		driver.choose(input);
		String sMessage = driver.message();
		assertEquals(0, (int) driver.exitStatus());

		// The output sits beside the input, named from the input's base name plus "_WithFadeOut"
		// and the same extension.
		File output = new File(folder.getRoot(), "tone_WithFadeOut.wav");
		assertTrue(sMessage, sMessage.startsWith(output.getAbsolutePath() + " [PCM_SIGNED 44100.0 Hz, 16 bit, stereo"));
		AudioInputStream in = AudioSystem.getAudioInputStream(input);
		AudioInputStream out = AudioSystem.getAudioInputStream(output);
		assertEquals(in.getFrameLength(), out.getFrameLength());
		byte[] t_bIn = in.readAllBytes();
		byte[] t_bOut = out.readAllBytes();
		assertEquals(t_bIn.length, t_bOut.length);
		// All but the last 600000 bytes are copied as they are; the end is faded.
		int iUntouched = t_bIn.length - 600000;
		assertArrayEquals(Arrays.copyOf(t_bIn, iUntouched), Arrays.copyOf(t_bOut, iUntouched));
		int iLastTenth = t_bIn.length - t_bIn.length / 10;
		// Only the final tenth is compared, and there the faded loudness must be under a quarter
		// of the original. 5 s of 44100 Hz stereo 16-bit is 882000 bytes, so this tenth (88200
		// bytes) lies wholly inside the faded tail.
		assertTrue(CL_Tone.loudness(t_bOut, iLastTenth, t_bOut.length) < CL_Tone.loudness(t_bIn, iLastTenth, t_bIn.length) / 4);
		assertEachSampleFaded(input, output, 1);
	}

	@Test public void fadesWholeSamplesOfABigEndianAndOfAnUnsignedFile() throws Throwable
	{
		File aiff = CL_Tone.write(folder.newFile("tone.aiff"), AudioFileFormat.Type.AIFF, 44100, 2, 5);
		File wav8 = folder.newFile("tone8.wav");
		// The 8-bit file is a 20 s mono 16-bit tone converted to unsigned 8-bit, so the fade is
		// checked on single-byte unsigned samples, while the AIFF covers big-endian 16-bit.
		AudioSystem.write(AudioSystem.getAudioInputStream(new AudioFormat(44100, 8, 1, false, false), AudioSystem.getAudioInputStream(
				CL_Tone.write(folder.newFile("tone16.wav"), AudioFileFormat.Type.WAVE, 44100, 1, 20))), AudioFileFormat.Type.WAVE, wav8);
		for (File input : new File[] { aiff, wav8 })
		{
			CL_DialogDriver driver = new CL_DialogDriver(() -> CL_Application.main(new String[0]));
			driver.choose(input);
			driver.message();
			assertEquals(0, (int) driver.exitStatus());
		}
		assertEachSampleFaded(aiff, new File(folder.getRoot(), "tone_WithFadeOut.aiff"), 1);
		// an 8-bit step reads as about 258 in 16 bits
		assertEachSampleFaded(wav8, new File(folder.getRoot(), "tone8_WithFadeOut.wav"), 260);
	}

	/**
	 * Reads both files as 16-bit little-endian samples and checks that each sample of the faded
	 * block, which starts at the first 1024-byte read that leaves at most 600000 bytes, is the
	 * input's times its gain, (600000 - its byte in the block) / 600000, to within one step.
	 */
	private static void assertEachSampleFaded(File input, File output, double dStep) throws Exception
	{
		AudioFormat format = AudioSystem.getAudioFileFormat(input).getFormat();
		AudioFormat format16 = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
		byte[] t_bIn = AudioSystem.getAudioInputStream(format16, AudioSystem.getAudioInputStream(input)).readAllBytes();
		byte[] t_bOut = AudioSystem.getAudioInputStream(format16, AudioSystem.getAudioInputStream(output)).readAllBytes();
		int iSampleSize = format.getSampleSizeInBits() / 8;
		// iStart is counted in bytes of the original file: the converted length over 2 gives
		// samples, times iSampleSize gives original bytes, minus 600000, rounded up to a multiple
		// of 1024. For the 5 s WAV, 882000 - 600000 = 282000, which rounds up to 282624.
		int iStart = (t_bIn.length / 2 * iSampleSize - 600000 + 1023) / 1024 * 1024;
		// Dividing by iSampleSize gives the sample index, and times 2 gives that sample's byte in
		// the 16-bit data.
		for (int i = iStart / iSampleSize * 2; i < t_bIn.length; i += 2)
		{
			// The offset into the block is measured in original bytes, so the gain is 1.0 at
			// iStart and would reach 0 exactly 600000 bytes later.
			double dGain = (600000 - (i / 2 * iSampleSize - iStart)) / 600000.0;
			assertEquals("sample at byte " + i, sample(t_bIn, i) * dGain, sample(t_bOut, i), dStep);
		}
	}

	private static short sample(byte[] t_bData, int i)
	{
		// The low byte is masked so it stays unsigned, while the high byte keeps its sign, giving
		// a signed little-endian 16-bit value.
		return (short) ((t_bData[i] & 0xff) | (t_bData[i + 1] << 8));
	}

	@Test public void asksAgainOnCancelOrOtherExtensionThenReportsAFileThatHoldsNoAudio() throws Throwable
	{
		File notes = folder.newFile("notes.txt");
		File noAudio = folder.newFile("noaudio.wav");
		Files.writeString(noAudio.toPath(), "not audio at all");
		CL_DialogDriver driver = new CL_DialogDriver(() -> CL_Application.main(new String[0]));
		driver.choose(null);
		driver.choose(notes);
		driver.choose(noAudio);
		String sMessage = driver.message();
		assertEquals(0, (int) driver.exitStatus());

		assertTrue(sMessage, sMessage.contains("unsupported"));
		// A file without audio must not produce a faded copy.
		assertFalse(new File(folder.getRoot(), "noaudio_WithFadeOut.wav").exists());
	}
}
