/*
 * Tests the player program by starting it on a file through the dialog driver, clicking its
 * buttons by label and reading the time label and slider. For WAV files below 10,000,000 bytes the
 * slider holds byte positions. A gate from playHeld stops playback after a known number of
 * 1024-byte reads, so stop, step and A–B marks land on known positions. For MP3 files the slider
 * counts decoder frames, and E ejects and opens another file. @After disposes any windows a test
 * leaves.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Util.CL_DialogDriver;
import Util.CL_Tone;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.jaudiotagger.audio.mp3.MP3File;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CL_ApplicationTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@After public void closeWindows() throws Exception
	{
		CL_DialogDriver.disposeWindows();
	}

	/** 60 s of 8000 Hz mono 16-bit: 16 bytes a millisecond. */
	private File wav() throws IOException
	{
		return CL_Tone.write(folder.newFile("tone.wav"), AudioFileFormat.Type.WAVE, 8000, 1, 60);
	}

	@Test public void playsStopsResumesAndMovesThroughAWav() throws Throwable
	{
		File wav = wav();
		int iAudioBytes = 60 * 16000;
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, wav);
		JLabel time = CL_DialogDriver.timeLabel();
		JScrollBar slider = CL_DialogDriver.slider();
		CL_DialogDriver.find(JLabel.class, label -> label.getText().equals("tone.wav"));
		// The label starts on the whole file length at 16 bytes a millisecond, header included:
		// 960044 / 16 gives 60002 ms.
		assertEquals(CL_DialogDriver.hms(wav.length() / 16), time.getText());

		// ■ stops playback where the gate holds it: after its first 1024 bytes.
		Semaphore gate = driver.playHeld(time);
		driver.click("\u25A0");
		gate.release(1 << 30);
		// >> waits for the stopped playback to end, then steps 300000 bytes on.
		driver.click(">>");
		// >> moves 300000 bytes from 1024; (1024 + 300000) / 16 gives 18814 ms.
		assertEquals(1024 + 300000, slider.getValue());
		assertEquals(CL_DialogDriver.hms((1024 + 300000) / 16), time.getText());
		driver.click("<<");
		// << moves 300000 bytes back, to the position where playback stopped.
		assertEquals(1024, slider.getValue());

		// ► resumes there, and the slider and time follow playback to the end.
		int[] t_iLowest = {Integer.MAX_VALUE};
		slider.addAdjustmentListener(event -> t_iLowest[0] = Math.min(t_iLowest[0], event.getValue()));
		driver.click("\u25BA");
		CL_DialogDriver.waitFor(() -> time.getText().equals(CL_DialogDriver.hms(iAudioBytes / 16)));
		assertEquals(iAudioBytes, slider.getValue());
		// Resumed from 1024, the first update the slider reports is 2048, one 1024-byte read
		// later, and never anything lower.
		assertEquals(2048, t_iLowest[0]);
		driver.click("00");
		assertEquals(0, slider.getValue());
		assertEquals("00:00:00.000", time.getText());

		// Setting the slider on the event thread also moves the time: 16000 bytes is 1000 ms.
		CL_DialogDriver.onEventThread(() -> slider.setValue(16000));
		assertEquals("00:00:01.000", time.getText());
	}

	@Test(timeout = 120000) public void ejectsToAnMp3ThatPlaysPausesAndResumesThenToAWavThatSteps() throws Throwable
	{
		File source = CL_Tone.write(folder.newFile("source.wav"), AudioFileFormat.Type.WAVE, 44100, 2, 60);
		File mp3 = new File(folder.getRoot(), "song.mp3");
		new mp3.Main().run(new String[] {"--silent", source.getPath(), mp3.getPath()});
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, source);
		driver.click("E");
		driver.choose(mp3);
		CL_DialogDriver.find(JLabel.class, label -> label.getText().equals("song.mp3"));
		JLabel time = CL_DialogDriver.timeLabel();
		JScrollBar slider = CL_DialogDriver.slider();
		// An empty task on the event thread returns only after the events already queued by
		// opening the mp3 have been handled.
		CL_DialogDriver.onEventThread(() -> {});
		assertEquals(new MP3File(mp3).getMP3AudioHeader().getNumberOfFrames(), slider.getMaximum());
		assertEquals("00:01:00.000", time.getText());

		driver.click("\u25BA");
		CL_DialogDriver.waitFor(() -> slider.getValue() > 0);
		driver.click("\u25A0");
		// the slider follows the decoder's frame every 200 ms
		Thread.sleep(300);
		int iPaused = slider.getValue();
		Thread.sleep(500);
		assertEquals(iPaused, slider.getValue());
		assertNotEquals("00:01:00.000", time.getText());
		assertNotEquals("00:00:00.000", time.getText());

		driver.click("\u25BA");
		CL_DialogDriver.waitFor(() -> slider.getValue() > iPaused);

		// E is enabled again once the mp3 has played to its end; >> on a wav then waits for no mp3.
		driver.click("E");
		driver.choose(source);
		CL_DialogDriver.onEventThread(() -> {});
		driver.click(">>");
		// The 60 s 44100 Hz stereo WAV is 10,584,044 bytes, over 10,000,000, so a 300000-byte step
		// shows as 30000 slider steps.
		assertEquals(300000 / 10, slider.getValue());
	}

	@Test public void reportsAnMp3ThatItCannotReadAtStartAndAfterE() throws Throwable
	{
		File bad = folder.newFile("bad.mp3");
		Files.writeString(bad.toPath(), "not audio at all");
		CL_DialogDriver driver = new CL_DialogDriver(CL_Application::new);
		driver.choose(bad);
		// The same decoder message is expected whether the unreadable MP3 is chosen at start or
		// after E.
		assertEquals("No audio header found within bad.mp3", driver.message());
		driver.click("E");
		driver.choose(bad);
		assertEquals("No audio header found within bad.mp3", driver.message());
	}

	@Test public void writesThePartBetweenAAndB() throws Throwable
	{
		// over 10,000,000 bytes, where the slider counts 10 bytes a step
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, CL_Tone.write(folder.newFile("tone.wav"), AudioFileFormat.Type.WAVE, 8000, 1, 630));
		JLabel time = CL_DialogDriver.timeLabel();
		Semaphore gate = driver.playHeld(time);
		driver.click("A");
		// one more 1024 bytes: 64 ms on
		gate.release();
		CL_DialogDriver.waitFor(() -> time.getText().equals("00:00:00.128"));
		driver.click("B");
		driver.click("[A - B]");
		String sMessage = driver.message();
		gate.release(1 << 30);

		File part = new File(folder.getRoot(), "tone_00-00-00.064To00-00-00.128.wav");
		assertTrue(sMessage, sMessage.startsWith(part.getAbsolutePath() + " ["));
		// A was marked at 1024 bytes (64 ms) and B at 2048 (128 ms), so the part holds 64 ms at
		// 8000 Hz, 512 frames, and its name carries both times.
		assertEquals(64 * 8, AudioSystem.getAudioFileFormat(part).getFrameLength());
	}
}
