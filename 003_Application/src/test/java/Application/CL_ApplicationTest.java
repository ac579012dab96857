/*
 * Drives the format-changing program through both of its file dialogs. The first dialog picks the
 * input; the second proposes an output name and offers filters for the target extensions.
 * Conversions among AU, WAV and SND go through Java Sound, an MP3 input is decoded, and choosing
 * MP3 as output goes through an encoder. Each result is read back to check its type, length and
 * the closing message. The last test calls getAudioDataBytes directly on a WAV held in memory.
 */
package Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Util.CL_DialogDriver;
import Util.CL_Tone;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CL_ApplicationTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	/** Runs main, answers the input dialog, checks what the output dialog proposes and answers it with output. */
	private String convert(File input, File proposed, File output, String... offered) throws Throwable
	{
		CL_DialogDriver driver = new CL_DialogDriver(() -> CL_Application.main(new String[0]));
		driver.choose(input);
		JFileChooser chooser = driver.chooser();
		assertEquals(proposed, chooser.getSelectedFile());
		List<String> descriptions = new ArrayList<String>();
		for (FileFilter filter : chooser.getChoosableFileFilters())
		{
			// The chooser's own accept-all filter is skipped, as it is not one of the program's
			// targets.
			if (filter != chooser.getAcceptAllFileFilter()) descriptions.add(filter.getDescription().substring(0, filter.getDescription().indexOf(' ')));
		}
		assertEquals(List.of(offered), descriptions);
		driver.choose(output);
		String sMessage = driver.message();
		assertEquals(0, (int) driver.exitStatus());
		return sMessage;
	}

	@Test public void changesAnAuIntoAWavThroughJavaSound() throws Throwable
	{
		File input = CL_Tone.write(folder.newFile("tone.au"), AudioFileFormat.Type.AU, 22050, 1, 2);
		File output = new File(folder.getRoot(), "tone.wav");
		// The proposal here is the input name with a wav extension; in the next test the proposal
		// is tone.mp3 while tone.snd is chosen, so the answer need not match the proposal.
		String sMessage = convert(input, output, output, "aiff", "snd", "wav");

		AudioFileFormat format = AudioSystem.getAudioFileFormat(output);
		assertEquals(AudioFileFormat.Type.WAVE, format.getType());
		// 2 s at 22050 Hz gives 44100 frames.
		assertEquals(44100, format.getFrameLength());
		assertEquals(output.getAbsolutePath() + " [" + AudioSystem.getAudioInputStream(input).getFormat() + "]", sMessage);
	}

	@Test public void changesAWavIntoAnSndThroughJavaSound() throws Throwable
	{
		File input = CL_Tone.write(folder.newFile("tone.wav"), AudioFileFormat.Type.WAVE, 44100, 2, 3);
		File output = new File(folder.getRoot(), "tone.snd");
		String sMessage = convert(input, new File(folder.getRoot(), "tone.mp3"), output, "aiff", "au", "snd", "mp3");

		AudioFileFormat format = AudioSystem.getAudioFileFormat(output);
		assertEquals(AudioFileFormat.Type.AU, format.getType());
		assertEquals(3 * 44100, format.getFrameLength());
		AudioInputStream source = AudioSystem.getAudioInputStream(input);
		// The SND output is converted back to the source's format, so equal bytes show that no
		// sample changed.
		assertArrayEquals(source.readAllBytes(), AudioSystem.getAudioInputStream(source.getFormat(), AudioSystem.getAudioInputStream(output)).readAllBytes());
		assertEquals(output.getAbsolutePath() + " [" + source.getFormat() + "]", sMessage);
	}

	@Test public void changesAnMp3IntoAWavThroughTheConverter() throws Throwable
	{
		File input = new File(folder.getRoot(), "song.mp3");
		// The MP3 input is made by encoding a 2 s 44100 Hz stereo tone with mp3.Main.
		new mp3.Main().run(new String[] {CL_Tone.write(folder.newFile("source.wav"), AudioFileFormat.Type.WAVE, 44100, 2, 2).getPath(), input.getPath()});
		File output = new File(folder.getRoot(), "song.wav");
		// For an MP3 input, wav is the only target offered.
		String sMessage = convert(input, output, output, "wav");

		AudioFileFormat format = AudioSystem.getAudioFileFormat(output);
		assertEquals(AudioFileFormat.Type.WAVE, format.getType());
		assertEquals(output.getAbsolutePath() + " [" + format.getFormat() + "]", sMessage);
		assertTrue(format.getFormat().matches(new AudioFormat(44100, 16, 2, true, false)));
		// the encoder pads the start and end with less than a tenth of a second
		assertTrue(format.getFrameLength() + " frames", format.getFrameLength() >= 88200 && format.getFrameLength() < 88200 + 4410);
	}

	@Test public void changesAWavIntoAnMp3ThroughTheEncoder() throws Throwable
	{
		File input = CL_Tone.write(folder.newFile("tone.wav"), AudioFileFormat.Type.WAVE, 44100, 2, 2);
		File output = new File(folder.getRoot(), "tone.mp3");
		// A successful MP3 encode reports the output path alone, with no format in brackets.
		assertEquals(output.getAbsolutePath(), convert(input, output, output, "aiff", "au", "snd", "mp3"));

		Bitstream bitstream = new Bitstream(new FileInputStream(output));
		int iFrames = 0;
		// readFrame returns null at the end of the stream, and closeFrame releases each frame
		// before the next is read.
		for (Header header; (header = bitstream.readFrame()) != null; iFrames++)
		{
			assertEquals(44100, header.frequency());
			assertEquals(Header.STEREO, header.mode());
			bitstream.closeFrame();
		}
		// 1152 samples a frame: two seconds take 77 frames, padding and the encoder's info frame aside
		assertTrue(iFrames + " frames", iFrames >= 77 && iFrames < 77 + 5);
	}

	@Test public void reportsAChosenFileThatIsNotAudio() throws Throwable
	{
		File input = folder.newFile("noaudio.snd");
		Files.writeString(input.toPath(), "not audio at all");
		File output = new File(folder.getRoot(), "noaudio.wav");
		// For an snd input the targets are aiff, au and wav; the Java Sound path reports the
		// failure with text containing "unsupported".
		String sMessage = convert(input, output, output, "aiff", "au", "wav");

		assertTrue(sMessage, sMessage.contains("unsupported"));
		assertFalse(output.exists());

		// through the encoder: its error is the one message, and no success follows it
		input = folder.newFile("noaudio.wav");
		Files.writeString(input.toPath(), "not audio at all");
		output = new File(folder.getRoot(), "noaudio.mp3");
		assertEquals("Unknown sound format!", convert(input, output, output, "aiff", "au", "snd", "mp3"));
		assertFalse(output.exists());
	}

	@Test public void decodesAFileHeldInMemoryIntoTheRequestedFormat() throws Exception
	{
		byte[] t_bWav = Files.readAllBytes(CL_Tone.write(folder.newFile("tone.wav"), AudioFileFormat.Type.WAVE, 8000, 2, 1).toPath());
		AudioFormat bigEndian = new AudioFormat(8000, 16, 2, true, true);
		byte[] t_bData = CL_Application.getAudioDataBytes(t_bWav, bigEndian);
		// 1 s of 8000 Hz stereo 16-bit is 8000 frames of 4 bytes, 32000 bytes, with no header in
		// front.
		assertEquals(8000 * 4, t_bData.length);
		// the wav holds little-endian samples: byte 44 (the data's start) comes second once swapped
		assertEquals(t_bWav[44 + 4], t_bData[5]);
		// Offset 4 skips the first 4-byte frame, so the second frame's first sample is checked,
		// with its two bytes in swapped order.
		assertEquals(t_bWav[44 + 5], t_bData[4]);

		// A null array, an empty array and a null format must each be refused with
		// IllegalArgumentException.
		for (Object[] args : new Object[][] {{null, bigEndian}, {new byte[0], bigEndian}, {t_bWav, null}})
		{
			try
			{
				CL_Application.getAudioDataBytes((byte[]) args[0], (AudioFormat) args[1]);
				fail("no IllegalArgumentException");
			}
			catch (IllegalArgumentException expected)
			{
			}
		}
	}
}
