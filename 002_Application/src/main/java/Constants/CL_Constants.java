/*
 * Gathers constants shared by the program: a version string and product name, AWT fonts in several
 * sizes and styles, and date formats for many patterns. As interface fields they are implicitly
 * public, static and final, so classes read them through CL_Constants or by implementing it. Every
 * value is built once, when the interface is first initialised.
 */
package Constants;

//*************************************************************************************************
//* INTERFACE CL_Constants
//*************************************************************************************************
public interface CL_Constants
	{
	/************************************************************************************************
	 * Generic
	 ************************************************************************************************/
	// Common
	static final String VERSION = "2024.6.15";
	/**
	 * Both parts are constant strings, so the joined name is itself a compile-time constant and is
	 * copied into each class that uses it.
	 */
	static final String SOFTWARE = "VendorSoft FadeOutMyAudioFile v" + VERSION;
	
	/************************************************************************************************
	 * Fonts
	 ************************************************************************************************/
	// Arial (font)
	static final java.awt.Font FONT_ARIAL_PLAIN_11 = new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 11);
	/**
	 * Plain sizes run from 11 to 16 points and bold ones from 11 to 24. Each asks for the family
	 * named Arial Unicode MS, and where that family is missing AWT uses a default font in its
	 * place.
	 */
	static final java.awt.Font FONT_ARIAL_PLAIN_12 = new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 12);
	static final java.awt.Font FONT_ARIAL_PLAIN_14 = new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 14);
	static final java.awt.Font FONT_ARIAL_PLAIN_16 = new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 16);

	/**
	 * Bold variants keep the same family name and differ from the plain ones only in style.
	 */
	static final java.awt.Font FONT_ARIAL_BOLD_11 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 11);
	static final java.awt.Font FONT_ARIAL_BOLD_12 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 12);
	static final java.awt.Font FONT_ARIAL_BOLD_14 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 14);
	static final java.awt.Font FONT_ARIAL_BOLD_16 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 16);
	static final java.awt.Font FONT_ARIAL_BOLD_18 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 18);
	static final java.awt.Font FONT_ARIAL_BOLD_20 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 20);
	static final java.awt.Font FONT_ARIAL_BOLD_24 = new java.awt.Font("Arial Unicode MS", java.awt.Font.BOLD, 24);

	// Courier (font)
	static final java.awt.Font FONT_COURIER_PLAIN_12 = new java.awt.Font("Courier", java.awt.Font.PLAIN, 12);
	
	/************************************************************************************************
	 * Dates formats
	 ************************************************************************************************/
	static final java.text.DateFormat DATEFORMATHHmm = new java.text.SimpleDateFormat("HH:mm");
	/**
	 * Each format takes the default locale and time zone when created. HH is the 24-hour clock, so
	 * a time after noon prints as 13:05:09, not 01:05:09; mm is minutes and MM is month.
	 */
	static final java.text.DateFormat DATEFORMATHHmmss = new java.text.SimpleDateFormat("HH:mm:ss");
	static final java.text.DateFormat DATEFORMATyyyy = new java.text.SimpleDateFormat("yyyy");
	/**
	 * Two month digits are followed by four year digits, six in all.
	 */
	static final java.text.DateFormat DATEFORMATMMyyyy = new java.text.SimpleDateFormat("MMyyyy");
	static final java.text.DateFormat DATEFORMATyyyyMMdd = new java.text.SimpleDateFormat("yyyyMMdd");
	/**
	 * Day comes before month here, unlike yyyyMMdd above. The two give different strings for most
	 * days and must not be swapped when parsing.
	 */
	static final java.text.DateFormat DATEFORMATyyyyddMM = new java.text.SimpleDateFormat("yyyyddMM");
	/**
	 * Month comes first, paired with the day-first form below: for the fifth day of the third
	 * month this one gives 03/05 and the next gives 05/03.
	 */
	static final java.text.DateFormat DATEFORMATMMddyyyy = new java.text.SimpleDateFormat("MM/dd/yyyy");
	static final java.text.DateFormat DATEFORMATddMMyyyy = new java.text.SimpleDateFormat("dd/MM/yyyy");
	static final java.text.DateFormat DATEFORMATMMddyyyyHHmm = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm");
	static final java.text.DateFormat DATEFORMATddMMyyyyHHmm = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
	static final java.text.DateFormat DATEFORMATMMddyyyyHHmmss = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	static final java.text.DateFormat DATEFORMATddMMyyyyHHmmss = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Compact forms without separators give 12 digits with minutes and 14 with seconds, and they
	 * sort by time when month precedes day.
	 */
	static final java.text.DateFormat DATEFORMATyyyyMMddHHmm = new java.text.SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * These ddMM forms put day before month, so their strings do not sort by time.
	 */
	static final java.text.DateFormat DATEFORMATyyyyddMMHHmm = new java.text.SimpleDateFormat("yyyyddMMHHmm");
	static final java.text.DateFormat DATEFORMATyyyyMMddHHmmss = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	static final java.text.DateFormat DATEFORMATyyyyddMMHHmmss = new java.text.SimpleDateFormat("yyyyddMMHHmmss");
	}
