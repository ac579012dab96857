/*
 * Tests the folder-playing player. A chosen folder becomes a list of files played one after
 * another, and the name label shows the path followed by "[n/total]". WAV slider positions are
 * bytes and MP3 positions are frames. Buttons are found by label: V ejects and opens a file or
 * folder, -1 and +1 move through the list, and ► shows ■ while playing. waitForThePlayThread is
 * called before a test checks a stopped position or presses ► again.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.CL_DialogDriver;
import Util.CL_Tone;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

import javax.sound.sampled.AudioFileFormat;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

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

	/** 8000 Hz mono 16-bit: 16 bytes a millisecond. */
	private File wav(File file, int iSeconds) throws IOException
	{
		return CL_Tone.write(file, AudioFileFormat.Type.WAVE, 8000, 1, iSeconds);
	}

	/** A 60 s mp3, which the stand-in sound device plays in about half a second. */
	private File mp3(File file) throws IOException
	{
		new mp3.Main().run(new String[] {"--silent", CL_Tone.write(folder.newFile(), AudioFileFormat.Type.WAVE, 44100, 2, 60).getPath(), file.getPath()});
		return file;
	}

	private static AbstractButton button(String sText)
	{
		return CL_DialogDriver.find(AbstractButton.class, button -> button.getText().equals(sText));
	}

	/** Waits until the play thread has ended, so that ► plays again. */
	private static void waitForThePlayThread()
	{
		// Every live thread's class is checked, so the wait holds whichever way playback ended.
		CL_DialogDriver.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread instanceof CL_Application.CL_PlaySoundThread));
	}

	@Test public void playsStopsAndMovesThroughAWav() throws Throwable
	{
		File wav = wav(folder.newFile("tone.wav"), 60);
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, wav);
		JLabel time = CL_DialogDriver.timeLabel();
		JScrollBar slider = CL_DialogDriver.slider();
		assertEquals(CL_DialogDriver.hms(wav.length() / 16), time.getText());

		// pressed again, ► stops playback where the gate holds it: after its first 1024 bytes.
		Semaphore gate = driver.playHeld(time);
		driver.click("\u25A0");
		gate.release(1 << 30);
		waitForThePlayThread();
		// With the thread ended, the slider stays at the 1024 bytes the gate let through, shown as
		// 64 ms.
		assertEquals(1024, slider.getValue());
		assertEquals("00:00:00.064", time.getText());
		driver.click(">>");
		assertEquals(1024 + 300000, slider.getValue());
		assertEquals(CL_DialogDriver.hms((1024 + 300000) / 16), time.getText());
		driver.click("<<");
		assertEquals(1024, slider.getValue());

		driver.click("\u25BA");
		// At the end the time shows the 960000 audio bytes as 60000 ms, while at the start it
		// showed the whole file length, 60002 ms.
		CL_DialogDriver.waitFor(() -> time.getText().equals(CL_DialogDriver.hms(60 * 16000 / 16)));
		driver.click("00");
		assertEquals(0, slider.getValue());
		assertEquals("00:00:00.000", time.getText());
		CL_DialogDriver.onEventThread(() -> slider.setValue(16000));
		assertEquals("00:00:01.000", time.getText());
	}

	@Test public void playsAFolderFileAfterFile() throws Throwable
	{
		File songs = folder.newFolder("songs");
		wav(new File(songs, "a.wav"), 30);
		wav(new File(songs, "b.wav"), 30);
		// a subfolder and a name without an extension are left out of the list
		new File(songs, "sub").mkdir();
		new File(songs, "notes").createNewFile();
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, songs);
		JLabel name = CL_DialogDriver.find(JLabel.class, label -> label.getText().equals(songs.getPath()));

		driver.click("\u25BA");
		// ► on the folder plays one file, then the other; a label ending in [2/2] shows that the
		// second has been reached.
		CL_DialogDriver.waitFor(() -> name.getText().endsWith("[2/2]"));
		driver.click("-1");
		// After -1 the label is the first file's full path with its position appended.
		assertTrue(name.getText(), name.getText().startsWith(songs.getPath() + File.separator) && name.getText().endsWith(".wav[1/2]"));
		driver.click(">>");
		// >> from the start of the file moves it 300000 bytes.
		assertEquals(300000, CL_DialogDriver.slider().getValue());
		driver.click("+1");
		assertTrue(name.getText(), name.getText().endsWith(".wav[2/2]"));
	}

	@Test public void ejectsToAnMp3ThatPlays() throws Throwable
	{
		// over 10,000,000 bytes, with a total of 630,002 ms
		File source = wav(folder.newFile("source.wav"), 630);
		File mp3 = mp3(new File(folder.getRoot(), "song.mp3"));
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, source);
		// 630 s of 8000 Hz mono 16-bit with a 44-byte header is 10,080,044 bytes, and divided by
		// 16 that is the time shown.
		assertEquals("00:10:30.002", CL_DialogDriver.timeLabel().getText());
		driver.click("V");
		driver.choose(mp3);
		// After V on a single file, the name label shows its path in brackets.
		CL_DialogDriver.find(JLabel.class, label -> label.getText().equals("[" + mp3.getPath() + "]"));
		CL_DialogDriver.onEventThread(() -> {});
		JScrollBar slider = CL_DialogDriver.slider();
		// For an MP3 the slider's maximum is the frame count jaudiotagger reads from the file.
		assertEquals(new MP3File(mp3).getMP3AudioHeader().getNumberOfFrames(), slider.getMaximum());
		JLabel time = CL_DialogDriver.timeLabel();
		assertEquals("00:01:00.000", time.getText());

		driver.click("\u25BA");
		CL_DialogDriver.waitFor(() -> slider.getValue() > 0 && !time.getText().equals("00:00:00.000"));
		driver.click("\u25A0");

		// a cancelled V leaves ► and 00 off; a later V turns ► on again, and it plays
		waitForThePlayThread();
		driver.click("V");
		driver.choose(null);
		CL_DialogDriver.onEventThread(() -> {});
		// A cancelled V leaves no file loaded, so ► and 00 stay disabled.
		assertFalse(button("\u25BA").isEnabled());
		assertFalse(button("00").isEnabled());
		driver.click("V");
		driver.choose(mp3);
		driver.click("\u25BA");
		CL_DialogDriver.waitFor(() -> slider.getValue() > 0);
	}

	@Test public void stopsInTheMp3OfAFolderThenPlaysTheWavAfterItOnItsOwnTime() throws Throwable
	{
		File songs = folder.newFolder("songs");
		mp3(new File(songs, "song.mp3"));
		File wav = wav(new File(songs, "w.wav"), 3);
		// listFiles gives the file system's order: the mp3 is renamed until it comes first
		for (int i = 1; songs.listFiles()[0].equals(wav); i++) assertTrue(songs.listFiles()[1].renameTo(new File(songs, "song" + i + ".mp3")));
		CL_DialogDriver driver = CL_DialogDriver.start(CL_Application::new, songs);
		JLabel name = CL_DialogDriver.find(JLabel.class, label -> label.getText().equals(songs.getPath()));
		JLabel time = CL_DialogDriver.timeLabel();
		JScrollBar slider = CL_DialogDriver.slider();
		AbstractButton play = button("\u25BA");

		// ■ during the mp3 keeps that file and its frame
		driver.click("\u25BA");
		CL_DialogDriver.waitFor(() -> slider.getValue() > 0);
		driver.click("\u25A0");
		waitForThePlayThread();
		assertTrue(name.getText(), name.getText().endsWith(".mp3[1/2]"));
		// After ■ the slider keeps the MP3's frame count as its maximum and a position past 0.
		assertEquals(new MP3File(songs.listFiles()[0]).getMP3AudioHeader().getNumberOfFrames(), slider.getMaximum());
		assertTrue(slider.getValue() > 0);

		// ► resumes; once the mp3 has ended, the wav's play thread is held at its total, and no
		// slider thread left from the mp3 may write its time meanwhile (it polls every 200 ms)
		Semaphore gate = new Semaphore(0);
		time.addPropertyChangeListener("text", event -> {
			// Only label updates made off the event thread while the second file is current are
			// held, so the WAV's play thread blocks at its total while event-thread updates still
			// pass.
			if (!SwingUtilities.isEventDispatchThread() && name.getText().endsWith("[2/2]")) gate.acquireUninterruptibly();
		});
		driver.click("\u25BA");
		CL_DialogDriver.waitFor(gate::hasQueuedThreads);
		Thread.sleep(500);
		// For 500 ms no other thread may change the label from the WAV's total: 48044 / 16 gives
		// 3002 ms.
		assertEquals(CL_DialogDriver.hms(wav.length() / 16), time.getText());
		gate.release(1 << 30);

		// after the end of the folder's last file, the button shows ► again
		waitForThePlayThread();
		assertEquals("\u25BA", play.getText());
	}

	@Test public void reportsUnreadableMp3sAtStartInAFolderAndAfterVThenEjectsToAWav() throws Throwable
	{
		File songs = folder.newFolder("songs");
		File bad = new File(songs, "bad.mp3");
		Files.writeString(bad.toPath(), "not audio at all");
		File wav = wav(new File(songs, "w.wav"), 1);
		new File(songs, "sub").mkdir();
		CL_DialogDriver driver = new CL_DialogDriver(CL_Application::new);
		driver.choose(bad);
		assertEquals("No audio header found within bad.mp3", driver.message());

		driver.click("V");
		driver.choose(songs);
		CL_DialogDriver.onEventThread(() -> {});
		// the last step of V on a folder
		assertEquals(0, CL_DialogDriver.slider().getMaximum());
		// The folder holds bad.mp3, w.wav and a subfolder; ► reports the MP3's decoder message,
		// and once its play thread ends V is enabled again.
		driver.click("\u25BA");
		assertEquals("No audio header found within bad.mp3", driver.message());
		waitForThePlayThread();
		assertTrue(button("V").isEnabled());

		driver.click("V");
		driver.choose(bad);
		assertEquals("No audio header found within bad.mp3", driver.message());
		driver.click("V");
		driver.choose(wav);
		CL_DialogDriver.onEventThread(() -> {});
		assertEquals(CL_DialogDriver.hms(wav.length() / 16), CL_DialogDriver.timeLabel().getText());
		// For a 1 s WAV of 16044 bytes, under 10,000,000, the slider maximum is the file length
		// itself.
		assertEquals(wav.length(), CL_DialogDriver.slider().getMaximum());
	}

	@Test public void endsWhenTheDialogIsCancelledThreeTimes() throws Throwable
	{
		CL_DialogDriver driver = new CL_DialogDriver(CL_Application::new);
		driver.choose(null);
		driver.choose(null);
		driver.choose(null);
		// Three cancels of the opening dialog end the program with status 0.
		assertEquals(0, (int) driver.exitStatus());
	}
}
