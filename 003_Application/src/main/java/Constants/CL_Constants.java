/*
 * Holds shared constants: the software name, ready-made fonts in fixed styles and sizes, and date
 * formats for many patterns. Any class can implement or reference the interface to use them.
 * Interface fields are implicitly public, static and final, so each object is created once, when
 * the interface is initialised, and is then shared by every user.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {
/** Soft name **/
static public final String SOFTWARE = "SampleSoft ChangeFormatMyAudioFile";
/** Fonts */
static public final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
/**
 * Arial Unicode MS is requested by name. If the platform has no such font, Java substitutes its
 * default Dialog font and keeps the requested style and size.
 */
static public final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
static public final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
static public final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
static public final Font FONT_ARIAL_BOLD_11	= new Font("Arial Unicode MS", Font.BOLD ,  11);
static public final Font FONT_ARIAL_BOLD_12	= new Font("Arial Unicode MS", Font.BOLD ,  12);
static public final Font FONT_ARIAL_BOLD_14	= new Font("Arial Unicode MS", Font.BOLD ,  14);
static public final Font FONT_ARIAL_BOLD_16	= new Font("Arial Unicode MS", Font.BOLD ,  16);
static public final Font FONT_ARIAL_BOLD_18	= new Font("Arial Unicode MS", Font.BOLD ,  18);
static public final Font FONT_ARIAL_BOLD_20	= new Font("Arial Unicode MS", Font.BOLD ,  20);
static public final Font FONT_ARIAL_BOLD_24	= new Font("Arial Unicode MS", Font.BOLD ,  24);
/**
 * This is the only monospaced family here, for text whose columns must line up.
 */
static public final Font FONT_COURIER_PLAIN_12	= new Font("Courier", Font.PLAIN ,  12);
/** DateFormats */
static public final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
/**
 * In these patterns HH is the 24-hour hour from 00 to 23, mm is minutes and ss is seconds, while
 * MM is the month and dd the day. Case matters: mm means minutes and MM means month.
 */
static public final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
static public final DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
static public final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
static public final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
/**
 * Puts the day before the month, unlike yyyyMMdd above, so the two give the same eight digits only
 * when the day and month numbers are equal.
 */
static public final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
static public final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
static public final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
static public final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
static public final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
static public final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
static public final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
/**
 * The compact patterns have no separators, so for four-digit years yyyyMMddHHmm always gives 12
 * digits and yyyyMMddHHmmss gives 14.
 */
static public final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
static public final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
static public final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
static public final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
