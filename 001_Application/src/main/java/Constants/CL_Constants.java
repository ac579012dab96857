/*
 * Shared constants: a version label, the fonts the interface uses and a set of date/time patterns.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {

    /**
     * Interface fields are implicitly public static final, so SOFTWARE is built from VERSION at
     * compile time.
     */
    String VERSION = "2024.6.15";
    String SOFTWARE = "SampleVendor AudioZIP v"+VERSION;

    /**
     * Each Font is created once when the interface is initialised and is shared by every user. The
     * sizes are in points, from 11 to 24.
     */
    Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);  
    Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12); 
    Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);   
    Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16); 
    Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11); 
    Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12); 
    Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);     
    Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);  
    Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);    
    Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);     
    Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);     
    Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12); 
    /**
     * Each pattern uses the default locale and time zone. HH is 0–23, so 21:05:30 formats as
     * 21:05:30 under HH:mm:ss.
     */
    DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
    DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");  
    DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy"); 
    DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
    DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd"); 
    /**
     * The yyyyddMM variants put the day before the month, e.g. day 15 of month 06 gives yyyy1506.
     */
    DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
    DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");  
    DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");  
    DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");  
    DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");   
    DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 
    DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");  
    DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
    DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
    DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
    DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");    
}
