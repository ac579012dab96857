package Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers shared by the programs.
 */
public class CL_File
{
	/**
	 * The lower-case text after the last dot of the file's name: "Song.WAV" gives "wav". A folder,
	 * or a name with no dot, gives null.
	 */
	public static String getExtension(File file)
	{
		String sName = file.getName();
		int iDot = sName.lastIndexOf('.');
		if (file.isDirectory() || iDot < 0)
		{
			return null;
		}
		return sName.substring(iDot + 1).toLowerCase();
	}

	/**
	 * Writes the whole stream into the file, replacing what it held, then closes the stream. A
	 * failure is only printed.
	 */
	public static void copy(InputStream in, File file)
	{
		try (InputStream is = in; OutputStream os = new FileOutputStream(file))
		{
			is.transferTo(os);
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
	}
}
