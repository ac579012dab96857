package Util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Save dialogs with file filters.
 */
public class CL_OptionSavePane
{
	/**
	 * Shows the save dialog for one file; returns the chosen file, or null when cancelled.
	 */
	public static File showSaveDialogFileWithFilters(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> alFilters, String sTitle, String sApproveText, File file)
	{
		return CL_OptionOpenPane.showDialog(parent, chooser, alFilters, sTitle, sApproveText, file, JFileChooser.SAVE_DIALOG, JFileChooser.FILES_ONLY);
	}
}
