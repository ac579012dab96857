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
		assertTrue(CL_Tone.loudness(t_bOut, iLastTenth, t_bOut.length) < CL_Tone.loudness(t_bIn, iLastTenth, t_bIn.length) / 4);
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
		assertFalse(new File(folder.getRoot(), "noaudio_WithFadeOut.wav").exists());
	}
}
