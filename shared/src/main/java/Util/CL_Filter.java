package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one extension.
 */
public class CL_Filter extends FileFilter
{
	private String m_sExtension;
	private String m_sDescription;

	public CL_Filter(String sExtension, String sDescription)
	{
		m_sExtension = sExtension;
		m_sDescription = sDescription;
	}

	@Override public boolean accept(File file)
	{
		return file.isDirectory() || m_sExtension.equals(CL_File.getExtension(file));
	}

	@Override public String getDescription()
	{
		return m_sDescription;
	}
}
