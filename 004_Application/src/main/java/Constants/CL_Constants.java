/*
 * Holds constants shared across the application: a program title string, fonts that all request
 * one font family at different weights and sizes, and date formatters with fixed patterns.
 * Interface fields are implicitly public static final, so callers read them by name or implement
 * the interface to use them unqualified.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants
{
    public final static String VERSION = "2024.6.15";
    /**
     * VERSION is a compile-time constant, so this concatenation is one too and gets inlined into
     * classes that use it; changing VERSION means recompiling those classes.
     */
    public final static String SOFTWARE = "ExampleVendor SimpleSoundPlayerAndExtractMyAudioFile v" + CL_Constants.VERSION;

    // Police d'écriture générale
    public final static Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public final static Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
    public final static Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
    public final static Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
    public final static Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
    public final static Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
    public final static Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
    public final static Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
    public final static Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
    public final static Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
    public final static Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
    /**
     * Unlike its siblings, this name carries no size suffix; its size is 36 points.
     */
    public final static Font FONT_ARIAL_BOLD = new Font("Arial Unicode MS", Font.BOLD, 36);

    // Formats de dates diverses
    public final static DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
    /**
     * HH is the 0–23 hour, so a quarter past two in the afternoon formats as 14:15:00.
     */
    public final static DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
    public final static DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
    /**
     * SimpleDateFormat is lenient by default, so parsing an out-of-range month such as 13 rolls
     * into the next year instead of failing.
     */
    public final static DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
    public final static DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
    /**
     * Puts the day before the month, the reverse of DATEFORMATyyyyMMdd.
     */
    public final static DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
    public final static DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
    public final static DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    public final static DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    public final static DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public final static DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    public final static DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public final static DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
    public final static DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
    /**
     * Gives 14 digits whose string order matches time order; the yyyyddMM variants do not sort
     * this way.
     */
    public final static DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
    public final static DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
