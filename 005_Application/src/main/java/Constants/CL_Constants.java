/*
 * Fonts shared by the program's windows: plain faces at 9 and 11 points and a bold one at 36, all
 * of one family.
 */
package Constants;

import java.awt.Font;

public interface CL_Constants
{
    // Police d'écriture générale
    public final static Font FONT_ARIAL_PLAIN_9 = new Font("Arial Unicode MS", Font.PLAIN, 9);
    public final static Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public final static Font FONT_ARIAL_BOLD = new Font("Arial Unicode MS", Font.BOLD, 36);
}
