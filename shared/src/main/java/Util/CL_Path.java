package Util;

/**
 * Default folders.
 */
public class CL_Path
{
	/**
	 * The working directory, where the launcher unpacks the programs.
	 */
	public static String getDefault()
	{
		return System.getProperty("user.dir");
	}
}
