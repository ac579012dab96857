/*
 * Checks CL_File.getExtension and CL_Filter.accept on bare file names and on real folders made in
 * a JUnit temporary folder, which is deleted after each test.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CL_FileTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test public void extensionIsTheLowerCaseTextAfterTheLastDotAndNullForAFolderOrNoDot() throws Exception
	{
		assertEquals("wav", CL_File.getExtension(new File("My.Song.WAV")));
		assertNull(CL_File.getExtension(new File("README")));
		// A folder yields null even with a dot in its name, so it has to exist on disk.
		assertNull(CL_File.getExtension(folder.newFolder("with.dot")));
	}

	@Test public void filterShowsFoldersAndFilesWithItsExtension() throws Exception
	{
		CL_Filter filter = new CL_Filter("wav", "wav - Audio WAVE");
		assertTrue(filter.accept(new File("a.Wav")));
		assertFalse(filter.accept(new File("a.mp3")));
		assertTrue(filter.accept(folder.newFolder("songs")));
	}
}
