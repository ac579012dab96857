package Util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Open dialogs with file filters.
 */
public class CL_OptionOpenPane
{
	/**
	 * Shows the open dialog for one file; returns the chosen file, or null when cancelled.
	 */
	public static File showOpenDialogFileWithFilters(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> alFilters, String sTitle, String sApproveText, File file)
	{
		return showDialog(parent, chooser, alFilters, sTitle, sApproveText, file, JFileChooser.OPEN_DIALOG, JFileChooser.FILES_ONLY);
	}

	/**
	 * Same as showOpenDialogFileWithFilters, but a folder may be chosen too.
	 */
	public static File showOpenDialogFileOrDirectoryWithFilters(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> alFilters, String sTitle, String sApproveText, File file)
	{
		return showDialog(parent, chooser, alFilters, sTitle, sApproveText, file, JFileChooser.OPEN_DIALOG, JFileChooser.FILES_AND_DIRECTORIES);
	}

	/**
	 * Adds the filters (the dialog opens on "All Files"), preselects the file and shows the dialog
	 * of the given type; returns the chosen file, or null when cancelled.
	 */
	static File showDialog(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> alFilters, String sTitle, String sApproveText, File file, int iDialogType, int iSelectionMode)
	{
		for (CL_Filter filter : alFilters)
		{
			chooser.addChoosableFileFilter(filter);
		}
		chooser.setFileSelectionMode(iSelectionMode);
		chooser.setDialogType(iDialogType);
		chooser.setDialogTitle(sTitle);
		chooser.setApproveButtonText(sApproveText);
		chooser.setSelectedFile(file);
		if (chooser.showDialog(parent, null) != JFileChooser.APPROVE_OPTION)
		{
			return null;
		}
		return chooser.getSelectedFile();
	}
}
