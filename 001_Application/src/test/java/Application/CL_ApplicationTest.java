/*
 * Runs the launcher with no arguments and with user.dir pointed at a temporary folder, then checks
 * that it exits with status 0 and leaves exactly seven jars there. For four of those jars it also
 * checks two things: the manifest names Application.CL_Application as the main class, and the
 * bytes equal the jar built by the matching numbered module beside this one.
 */
package Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Util.CL_DialogDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CL_ApplicationTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test public void unpacksTheSevenJarsIntoTheWorkingDirectoryThenExits() throws Throwable
	{
		String[][] t_sPrograms = {{"AudioFadeOutMyFile.jar", "002"}, {"AudioChangeFormatMyFile.jar", "003"},
				{"AudioSimplePlayerExtractMyAudio.jar", "004"}, {"AudioSimplePlayer.jar", "005"}};
		File modules = new File("..").getAbsoluteFile();
		String sWorkingDirectory = System.getProperty("user.dir");
		// user.dir is swapped only around the run and restored in finally, so a failing run cannot
		// leave later code writing into the temporary folder.
		System.setProperty("user.dir", folder.getRoot().getPath());
		try
		{
			assertEquals(0, (int) new CL_DialogDriver(() -> CL_Application.main(new String[0])).exitStatus());
		}
		finally
		{
			System.setProperty("user.dir", sWorkingDirectory);
		}

		String[] t_sFiles = folder.getRoot().list();
		// list() gives names in no set order, so they are sorted before being compared with the
		// alphabetical array.
		Arrays.sort(t_sFiles);
		assertArrayEquals(new String[] {"AudioAppendMy2Files.jar", "AudioChangeFormatMyFile.jar", "AudioExtractFromMyFile.jar", "AudioFadeInMyFile.jar",
				"AudioFadeOutMyFile.jar", "AudioSimplePlayer.jar", "AudioSimplePlayerExtractMyAudio.jar"}, t_sFiles);
		for (String[] t_sProgram : t_sPrograms)
		{
			File jar = new File(folder.getRoot(), t_sProgram[0]);
			try (JarFile jarFile = new JarFile(jar))
			{
				assertEquals("Application.CL_Application", jarFile.getManifest().getMainAttributes().getValue("Main-Class"));
			}
			// Modules are found from the parent of the working directory; for example "003" gives
			// 003_Application/target/003_Application.jar.
			File built = new File(modules, t_sProgram[1] + "_Application/target/" + t_sProgram[1] + "_Application.jar");
			assertTrue(t_sProgram[0], Arrays.equals(Files.readAllBytes(built.toPath()), Files.readAllBytes(jar.toPath())));
		}
	}
}
