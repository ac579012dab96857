/*
 * Runs a small Swing audio player for aiff, au, snd, wav and mp3 files, or for a folder of them.
 * The constructor shows a splash and asks for a file or folder, up to three tries. It then builds
 * a row of transport buttons, a time label, a name label and a horizontal scroll bar used as the
 * position slider, and loads the chosen item's length. Pressing play starts a CL_PlaySoundThread,
 * which streams sampled formats through a SourceDataLine and hands mp3 to the decoder, while a
 * CL_SliderThread polls mp3 progress. The button handlers, the slider listener and both threads
 * share the position fields lBytesRead and m_iFrames, the alive flag and the playlist index iFile,
 * so a seek made while stopped becomes the start point of the next play.
 */
package Application;

import Constants.CL_Constants;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.jaudiotagger.audio.mp3.MP3File;
import org.mp3transform.Decoder;

/**
	Sound player example.
	Must use Java(TM) Sound.
**/
public class CL_Application implements CL_Constants {


	public static String m_sLang = "FRA";

	public static String m_sStyle = null;

	public static String DEFAULT_JAR = System.getProperty("user.dir");

	/**
	 * Size in bytes of both the sampled-audio read chunk and the mp3 input buffer.
	 */
	private final int BUFFER_SIZE = 1024;

	/**
	 * One decoder is reused for every mp3 play; the reset button, the slider listener and the
	 * slider thread read or set its frame position.
	 */
	private Decoder decoder = null;

	/**
	 * Held as fields so the finally blocks can close them; each load or play opens them and sets
	 * them back to null afterwards.
	 */
	private AudioInputStream audioStream;
	private AudioFormat audioFormat;
	private SourceDataLine sourceLine;

	/**
	 * -1 and +1 step through the folder playlist, << and >> seek, 00 rewinds to the start, the
	 * play button toggles play and stop, and V picks a new file or folder.
	 */
	private JButton btnRW = null;
	private JButton btnRAZ = null;
	private JButton btnPlay = null;
	private JButton btnFW = null;
	private JButton btnEject = null;
	private JButton btnMinus = null;
	private JButton btnPlus = null;

	/**
	 * Shows the current position or the total length; its colour marks state: green while playing,
	 * red after a stop or a finished play, black when reset or freshly loaded.
	 */
	private JLabel lblDuration = null;
	private JLabel lblFilename = null;

	/**
	 * The chosen file or folder; every handler re-checks its extension to choose the mp3, sampled
	 * or playlist path.
	 */
	private File file1 = null;

	/**
	 * True while a play is in progress. Clearing it from the play button ends the sampled read
	 * loop and the slider thread, and lets the slider listener update the position fields again.
	 */
	private volatile boolean alive = false;

	/**
	 * Byte offset into the sampled stream; the next play skips this many bytes, so stopping and
	 * playing again resumes where it left off.
	 */
	private long lBytesRead = 0;
	/**
	 * For mp3, the track length in seconds read from the header; for sampled formats, the load
	 * code stores a different quantity here, so the position formulas differ by format.
	 */
	private float fDuration = 0;
	/**
	 * Number of mp3 frames, also used as the slider maximum for mp3.
	 */
	private float fLength = 0;

	/**
	 * The slider range counts frames for mp3 and bytes divided by m_iFactor for sampled formats.
	 */
	private JScrollBar m_slider = null;

	/**
	 * Divisor that keeps byte positions within the scroll bar's int range; setFactor sets it from
	 * file1's size.
	 */
	private int m_iFactor = 1;
	/**
	 * Mp3 frame passed to decoder.setStartFrame on the next play.
	 */
	private int m_iFrames = 0;

	/**
	 * Playlist built from a chosen folder; it is empty when a single file is chosen, but the
	 * button-state checks still read its size.
	 */
	private ArrayList<File> arlFiles = null;

	/**
	 * Index in arlFiles of the entry to play; the play thread advances it at the end of each
	 * track.
	 */
	private int iFile = 0;

	/**
	 * Set by the play thread for its whole run; the play button reads it to decide between
	 * starting and stopping.
	 */
	private boolean isRunning = false;


	/**
	 * Builds and shows the whole player on the calling thread, then loads the first item's length
	 * and returns; after that the window's event handlers drive everything.
	 */
	public CL_Application() {
		// Splash Screen
		CL_SplashScreen splash = new CL_SplashScreen();
		splash.setUndecorated(true);
		splash.positionAtCenter(1, 1);
		splash.setVisible(true);
		// The splash stays up for a fixed three seconds whatever the loader's progress; only an
		// interrupt cuts the wait short.
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash);
		loader.start();
		try {
			Thread.sleep(3000);
		} catch(InterruptedException e) {e.printStackTrace();}
		splash.setVisible(false);

		// Sometimes
		Random random = new Random();
		// nextInt(10) returns 0 with a chance of one in ten, so on about one start in ten the
		// default browser opens a web page, and only where the desktop supports browsing; any
		// failure is printed and ignored.
		if( random.nextInt(10) == 0 ) {
			if( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) ) {
				try {
					Desktop.getDesktop().browse(new URI("https://software.example/redirections.aspx?SOFTWARE=KA0"));
				} catch(Exception _e) {_e.printStackTrace();}
			}
		}
		random = null;

		// Mp3
		decoder = new Decoder();

		// ---
		ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
		// These are the same five extensions as in the eject handler's list; the load and play
		// code handle only these names.
		alFilters.add( new CL_Filter("aiff", "aiff - Audio AIFF") );
		alFilters.add( new CL_Filter("au", "au - Audio AU") );
		alFilters.add( new CL_Filter("snd", "snd - Audio SND") );
		alFilters.add( new CL_Filter("wav", "wav - Audio WAVE") );
		alFilters.add( new CL_Filter("mp3", "mp3 - Audio MPEG-3") );
		// ---
		file1 = new File(new JFileChooser().getCurrentDirectory() + File.separator + "audiotoplay.wav");
		int iTrys = 0;
		// The dialog always shows once and repeats while the result is null or does not exist, for
		// three tries in all. Example: cancel, then a missing path, then cancel again ends with
		// null after the third try. When file1 is null, the third test is reached only once iTrys
		// is 3, and short-circuiting stops it before exists() is called.
		while( iTrys == 0 ||
			(file1 == null && iTrys < 3) || (iTrys < 3 && !file1.exists()) ) {
				file1 = CL_OptionOpenPane.showOpenDialogFileOrDirectoryWithFilters(null, new JFileChooser(), alFilters, "SimpleSoundPlayer v1.0", "OK", file1);
				iTrys = iTrys + 1;
		}
		// Without a usable file or folder the program ends here, before any window is built.
		if( file1 == null ) System.exit(0);
		if( !file1.exists() ) System.exit(0);
		// Sets m_iFactor from the chosen item's size before the slider maximum is computed further
		// down.
		setFactor();

		// ---
		JFrame frame = new JFrame();
    frame.setTitle("SimpleSoundPlayer v1.0");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    JPanel panel = new JPanel();
  	panel.setLayout(new GridBagLayout());

  	// One constraints object is reused for every component. GridBagLayout copies its values on
  	// each add, so a field set for one cell carries over until it is overwritten, as gridwidth 1
  	// does across the button row.
  	GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.ipadx = 3;
		constraints.ipady = 3;

				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.gridwidth = 1;
				// The -1 handler moves to the previous playlist entry and clears both position
				// fields, so the next play starts that entry at its beginning; at index 0 it only
				// refreshes the button states.
				panel.add(btnMinus = new JButton("-1"), constraints);
				btnMinus.setBorderPainted(true);
				btnMinus.setFocusPainted(false);
				btnMinus.setContentAreaFilled(false);
				btnMinus.setFont(FONT_ARIAL_PLAIN_9);
				btnMinus.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
						if( iFile > 0 ) {
							iFile = iFile - 1;
							m_slider.setValue(0);
							lBytesRead = 0;
							m_iFrames = 0;
							lblDuration.setText("00:00:00.000");
							lblDuration.setForeground(Color.BLACK);
							// The label shows the path followed by [position/total], for example
							// [2/5] for the second of five entries.
							lblFilename.setText(arlFiles.get(iFile).getPath() + "[" + (iFile + 1) + "/" + arlFiles.size() + "]");
						}
						// ---
						if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
		  			else btnRW.setEnabled(true);
		  			// ---
		  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
		  			else btnFW.setEnabled(true);
		  			// ---
		  			if( iFile <= 0 ) btnMinus.setEnabled(false);
		  			else btnMinus.setEnabled(true);
		  			// With a single chosen file, arlFiles is empty, so size - 1 is -1 and +1 stays
		  			// disabled.
		  			if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
		  			else btnPlus.setEnabled(true);
					}}
				);

				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.gridwidth = 1;
				panel.add(btnRW = new JButton("<<"), constraints);
				btnRW.setBorderPainted(true);
				btnRW.setFocusPainted(false);
				btnRW.setContentAreaFilled(false);
				btnRW.setFont(FONT_ARIAL_PLAIN_9);
				// Seeks back 300 mp3 frames or 300,000 bytes for sampled formats, using the folder
				// entry's extension or the single file's. The scroll bar clamps the new value to
				// its range, and its listener copies the clamped value back while stopped.
				// Example: frame 200 minus 300 becomes 0.
				btnRW.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
						if( CL_File.getExtension(file1) == null ) {
							if( CL_File.getExtension(arlFiles.get(iFile)).equals("mp3") ) {
			  				m_iFrames = m_slider.getValue();
								m_iFrames = m_iFrames - 300;
								m_slider.setValue(m_iFrames);
								// Elapsed time in ms is the frame fraction times the track seconds
								// times 1000. Example: frame 1,500 of 6,000 in a 240-second track
								// gives 0.25 * 240 * 1000 = 60,000 ms, shown as 00:01:00.000.
								lblDuration.setText(to000000((long)((m_iFrames / fLength) * fDuration * 1000)));
							}
							else if( CL_File.getExtension(arlFiles.get(iFile)).equals("aiff") || CL_File.getExtension(arlFiles.get(iFile)).equals("au")
							|| CL_File.getExtension(arlFiles.get(iFile)).equals("snd") || CL_File.getExtension(arlFiles.get(iFile)).equals("wav") ) {
			  				lBytesRead = lBytesRead - 300000; // arbitrary value
								m_slider.setValue((int)(lBytesRead / m_iFactor));
			  				// Dividing bytes by bytes per millisecond gives ms. Example: 3,000,000
			  				// bytes at 176 gives about 17,045 ms.
			  				lblDuration.setText(to000000((long) (lBytesRead / fDuration)));
			  			}
						}
						else if( CL_File.getExtension(file1).equals("mp3") ) {
		  				m_iFrames = m_slider.getValue();
							m_iFrames = m_iFrames - 300;
							m_slider.setValue(m_iFrames);
							lblDuration.setText(to000000((long)((m_iFrames / fLength) * fDuration * 1000)));
						}
						else if( CL_File.getExtension(file1).equals("aiff") || CL_File.getExtension(file1).equals("au")
						|| CL_File.getExtension(file1).equals("snd") || CL_File.getExtension(file1).equals("wav") ) {
		  				lBytesRead = lBytesRead - 300000; // arbitrary value
							m_slider.setValue((int)(lBytesRead / m_iFactor));
		  				lblDuration.setText(to000000((long) (lBytesRead / fDuration)));
		  			}
		  			// ---
		  			if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
		  			else btnRW.setEnabled(true);
		  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
		  			else btnFW.setEnabled(true);
					}}
				);

  			constraints.gridx = 2;
				constraints.gridy = 0;
				panel.add(btnRAZ = new JButton("00"), constraints);
				btnRAZ.setBorderPainted(true);
				btnRAZ.setFocusPainted(false);
				btnRAZ.setContentAreaFilled(false);
				btnRAZ.setFont(FONT_ARIAL_PLAIN_9);
				// Returns to the very start: the decoder frame and start frame go to 0 and both
				// position fields are cleared, so the next play begins at the top of the current
				// entry whatever its format.
				btnRAZ.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
  					// ---
  					decoder.setFrame(0);
  					decoder.setStartFrame(0);
  					lblDuration.setForeground(Color.BLACK);
  					// ---
  					m_slider.setValue(0);
  					lBytesRead = 0;
  					m_iFrames = 0;
  					// ---
  					lblDuration.setText(to000000(0));
  					// ---
  					if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
		  			else btnRW.setEnabled(true);
		  			// ---
		  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
		  			else btnFW.setEnabled(true);
		  			// ---
		  			if( iFile <= 0 ) btnMinus.setEnabled(false);
		  			else btnMinus.setEnabled(true);
		  			if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
		  			else btnPlus.setEnabled(true);
					}}
				);

				constraints.gridx = 3;
				constraints.gridy = 0;
				panel.add(btnPlay = new JButton("\u25ba"), constraints);
				btnPlay.setBorderPainted(true);
				btnPlay.setFocusPainted(false);
				btnPlay.setContentAreaFilled(false);
				btnPlay.setFont(FONT_ARIAL_PLAIN_9);
				// Toggles on isRunning. When idle it starts a new play thread, which sets
				// isRunning itself. When playing it asks the decoder to stop, clears alive to end
				// the sampled loop, and unlocks the controls.
				btnPlay.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
						if( !isRunning ) {
							btnPlay.setText("\u25a0");
							(new CL_PlaySoundThread()).start();
						}
						else {
							btnPlay.setText("\u25ba");
							if( decoder.isRunning() ) decoder.stop();
							// ---
							alive = false;
							// Keeping the slider value as m_iFrames lets the next mp3 play resume
							// from the frame where the slider thread last put it.
							m_iFrames = m_slider.getValue();
							btnRAZ.setEnabled(true);
							btnEject.setEnabled(true);
							// ---
	    				if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
			  			else btnRW.setEnabled(true);
			  			// ---
			  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
			  			else btnFW.setEnabled(true);
			  			// ---
			  			if( iFile <= 0 ) btnMinus.setEnabled(false);
			  			else btnMinus.setEnabled(true);
			  			if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
			  			else btnPlus.setEnabled(true);
			  			// ---
			  			lblDuration.setForeground(Color.RED);
						}
					}}
				);

				constraints.gridx = 4;
				constraints.gridy = 0;
				panel.add(btnFW = new JButton(">>"), constraints);
				btnFW.setBorderPainted(true);
				btnFW.setFocusPainted(false);
				btnFW.setContentAreaFilled(false);
				btnFW.setFont(FONT_ARIAL_PLAIN_9);
				// Mirror of the << handler, moving 300 frames or 300,000 bytes forward for the
				// same two cases.
				btnFW.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
						if( CL_File.getExtension(file1) == null ) {
							if( CL_File.getExtension(arlFiles.get(iFile)).equals("mp3") ) {
			  				m_iFrames = m_slider.getValue();
								m_iFrames = m_iFrames + 300;
								m_slider.setValue(m_iFrames);
								lblDuration.setText(to000000((long)((m_iFrames / fLength) * fDuration * 1000)));
							}
							else if( CL_File.getExtension(arlFiles.get(iFile)).equals("aiff") || CL_File.getExtension(arlFiles.get(iFile)).equals("au")
							|| CL_File.getExtension(arlFiles.get(iFile)).equals("snd") || CL_File.getExtension(arlFiles.get(iFile)).equals("wav") ) {
			  				lBytesRead = lBytesRead + 300000; // arbitrary value
								m_slider.setValue((int)(lBytesRead / m_iFactor));
			  				lblDuration.setText(to000000((long) (lBytesRead / fDuration)));
			  			}
						}
						else if( CL_File.getExtension(file1).equals("mp3") ) {
		  				m_iFrames = m_slider.getValue();
							m_iFrames = m_iFrames + 300;
							m_slider.setValue(m_iFrames);
							lblDuration.setText(to000000((long)((m_iFrames / fLength) * fDuration * 1000)));
						}
						else if( CL_File.getExtension(file1).equals("aiff") || CL_File.getExtension(file1).equals("au")
						|| CL_File.getExtension(file1).equals("snd") || CL_File.getExtension(file1).equals("wav") ) {
		  				lBytesRead = lBytesRead + 300000; //arbitrary value
							m_slider.setValue((int)(lBytesRead / m_iFactor));
		  				lblDuration.setText(to000000((long) (lBytesRead / fDuration)));
		  			}
						// ---
  					if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
		  			else btnRW.setEnabled(true);
		  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
		  			else btnFW.setEnabled(true);
					}}
				);

				constraints.gridx = 5;
				constraints.gridy = 0;
				constraints.gridwidth = 1;
				panel.add(btnPlus = new JButton("+1"), constraints);
				btnPlus.setBorderPainted(true);
				btnPlus.setFocusPainted(false);
				btnPlus.setContentAreaFilled(false);
				btnPlus.setFont(FONT_ARIAL_PLAIN_9);
				// Mirror of the -1 handler; it advances only while a later entry exists.
				btnPlus.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
						if( iFile < arlFiles.size() -1 ) {
							iFile = iFile + 1;
							m_slider.setValue(0);
							lBytesRead = 0;
							m_iFrames = 0;
							lblDuration.setText("00:00:00.000");
							lblDuration.setForeground(Color.BLACK);
							lblFilename.setText(arlFiles.get(iFile).getPath() + "[" + (iFile + 1) + "/" + arlFiles.size() + "]");
						}
						// ---
  					if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
		  			else btnRW.setEnabled(true);
		  			// ---
		  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
		  			else btnFW.setEnabled(true);
		  			// ---
		  			if( iFile <= 0 ) btnMinus.setEnabled(false);
		  			else btnMinus.setEnabled(true);
		  			if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
		  			else btnPlus.setEnabled(true);
					}}
				);

				constraints.gridx = 6;
				constraints.gridy = 0;
				// The blank label widens the gap before the eject button.
				panel.add(new JLabel("            "), constraints);

				constraints.gridx = 7;
				constraints.gridy = 0;
				panel.add(btnEject = new JButton("V"), constraints);
				btnEject.setBorderPainted(true);
				btnEject.setFocusPainted(false);
				btnEject.setContentAreaFilled(false);
				btnEject.setFont(FONT_ARIAL_PLAIN_9);
				// Picks a new file or folder and reloads all length and playlist state for it. It
				// uses the same three branches as the end of the constructor, but gives the dialog
				// only one try. The player is cleared and the controls disabled before the dialog
				// opens.
				btnEject.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent _ae) {
						m_slider.setValue(0);
						m_slider.setEnabled(false);
						// ---
						lblDuration.setForeground(Color.BLACK);
						// ---
						lblFilename.setText("...");
						lblDuration.setText("00:00:00.000");
						// ---
      			btnRW.setEnabled(false);
	  			btnFW.setEnabled(false);
	  			btnMinus.setEnabled(false);
	  			btnPlus.setEnabled(false);
	  			btnPlay.setEnabled(false);
	  			btnRAZ.setEnabled(false);
	  			// ---
	  			ArrayList<CL_Filter> alFilter = new ArrayList<CL_Filter>();
					alFilter.add( new CL_Filter("aiff", "aiff - Audio AIFF") );
					alFilter.add( new CL_Filter("au", "au - Audio AU") );
					alFilter.add( new CL_Filter("snd", "snd - Audio SND") );
					alFilter.add( new CL_Filter("wav", "wav - Audio WAVE") );
					alFilter.add( new CL_Filter("mp3", "mp3 - Audio MPEG-3") );
					// ---
					file1 = CL_OptionOpenPane.showOpenDialogFileOrDirectoryWithFilters(null, new JFileChooser(), alFilter, "SimpleSoundPlayer v1.0", "OK", file1);
					// On cancel the player stays cleared: slider disabled, navigation and play off,
					// and "..." as the file name.
					if( file1 == null ) return;
					if( !file1.exists() ) return;
					// ---
					lblFilename.setText("[" + file1.getPath() + "]");
					// ---
					lBytesRead = 0;
					m_iFrames = 0;
					m_slider.setValue(0);
					// Play is enabled again only after a valid pick; 00 stays off until a play
					// ends or is stopped.
					m_slider.setEnabled(true);
					btnPlay.setEnabled(true);
					btnRAZ.setEnabled(false);
					// ---
					iFile = 0;
					arlFiles = new ArrayList<File>();
					// A null extension is taken to mean a directory. Only mp3, aiff, au, snd and
					// wav entries are kept, in the order listFiles returns them, which File does
					// not define; subfolders and names without an extension are skipped.
					if( CL_File.getExtension(file1) == null ) {
						File[] arlFiles2 = file1.listFiles();
						for( int iCursor = 0; iCursor < arlFiles2.length; iCursor++ )
							if( CL_File.getExtension(arlFiles2[iCursor]) != null && (CL_File.getExtension(arlFiles2[iCursor]).equals("mp3") || CL_File.getExtension(arlFiles2[iCursor]).equals("aiff")
							|| CL_File.getExtension(arlFiles2[iCursor]).equals("au") || CL_File.getExtension(arlFiles2[iCursor]).equals("snd") || CL_File.getExtension(arlFiles2[iCursor]).equals("wav")) )
								arlFiles.add(arlFiles2[iCursor]);
						// ---
	    			if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
			  		else btnRW.setEnabled(true);
			  		// ---
			  		if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
			  		else btnFW.setEnabled(true);
			  		// ---
			  		if( iFile <= 0 ) btnMinus.setEnabled(false);
			  		else btnMinus.setEnabled(true);
			  		if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
			  		else btnPlus.setEnabled(true);
						// A folder leaves the slider maximum at 0 here; the play thread sets the
						// real range for each entry as it reaches it.
						m_iFrames = 0;
						lBytesRead = 0;
						lblDuration.setText(to000000(0));
						m_slider.setValue(0);
						m_slider.setMaximum(0);
						return;
					}
					else if( CL_File.getExtension(file1).equals("mp3") ) {
						MP3File mp3File = null;
						try {
							mp3File = new MP3File(file1);
							fDuration = mp3File.getAudioHeader().getTrackLength();
							fLength = mp3File.getMP3AudioHeader().getNumberOfFrames();
							m_slider.setValue(0);
							m_slider.setMaximum((int)fLength);
	      			lblDuration.setText(to000000((long) (fDuration * 1000)));
						} catch(Exception e) {JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);}
						// ---
	    			if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
			  		else btnRW.setEnabled(true);
			  		// ---
			  		if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
			  		else btnFW.setEnabled(true);
			  		// ---
			  		if( iFile <= 0 ) btnMinus.setEnabled(false);
			  		else btnMinus.setEnabled(true);
			  		if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
			  		else btnPlus.setEnabled(true);
      		}
   			else if( CL_File.getExtension(file1).equals("aiff") || CL_File.getExtension(file1).equals("au")
   			|| CL_File.getExtension(file1).equals("snd") || CL_File.getExtension(file1).equals("wav") ) {
   				try {
							// Recomputed for the new file before the slider maximum below divides
							// by it.
							setFactor(); // --*DO NOT INTERRUPT*--
   						audioStream = AudioSystem.getAudioInputStream(file1);
							m_slider.setValue(0);
							// Example: a 50,000,000-byte file gets factor 10 and a slider maximum
							// of 5,000,000.
							m_slider.setMaximum((int)(file1.length() / m_iFactor));
    					fDuration = (long)(audioStream.getFormat().getFrameSize() * audioStream.getFormat().getFrameRate() / 1000.0f);
    					lblDuration.setText(to000000((long) (file1.length() / fDuration)));
    					// ---
	    				if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
			  			else btnRW.setEnabled(true);
			  			// ---
			  			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
			  			else btnFW.setEnabled(true);
			  			// ---
			  			if( iFile <= 0 ) btnMinus.setEnabled(false);
			  			else btnMinus.setEnabled(true);
			  			if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
			  			else btnPlus.setEnabled(true);
		  			}
   				catch(Exception e) {
    				JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
    			}
   				finally {
  					// The stream is opened only to read its format. It is closed and cleared here,
  					// so the play thread opens its own.
  					if( audioStream != null )
	  					try {audioStream.close();}
	  					catch(Exception e) {}
	  				audioStream = null;
   				}
				}
				}}
			);

			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.gridwidth = 8;
			constraints.anchor = GridBagConstraints.CENTER;
			// Width 8 spans all eight cells of the button row, gridx 0 to 7.
			panel.add(lblDuration = new JLabel("00:00:00.000", JLabel.CENTER), constraints);
			lblDuration.setFont(FONT_ARIAL_BOLD);
			lblDuration.setForeground(Color.BLACK);

			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.gridwidth = 8;
			panel.add(lblFilename = new JLabel("...", JLabel.RIGHT), constraints);
			lblFilename.setFont(FONT_ARIAL_PLAIN_11);
			lblFilename.setForeground(Color.BLUE);
			lblFilename.setPreferredSize(new Dimension(360, 20));
			// Shows the chosen path at once; for a folder the play thread later adds the [n/total]
			// suffix.
			lblFilename.setText(file1.getPath());

			constraints.gridx = 0;
			constraints.gridy = 3;
			constraints.gridwidth = 8;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			panel.add(m_slider = new JScrollBar(JScrollBar.HORIZONTAL), constraints);
			m_slider.setPreferredSize(new Dimension(360, 10));
			// While stopped, every slider change, whether from dragging or from setValue in a
			// handler, is turned back into the matching position field and time. During play the
			// listener does nothing, so the play and slider threads can move the slider without
			// changing the saved position.
			m_slider.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent _ae) {
					if( !alive ) {
						if( CL_File.getExtension(file1) == null ) {
							if( CL_File.getExtension(arlFiles.get(iFile)).equals("mp3") ) {
			  				m_iFrames = m_slider.getValue();
			  				// ---
			  				if( m_iFrames <= 0 ) {
	  							m_iFrames = 0;
	  							btnRW.setEnabled(false);
		  					}
		  					else btnRW.setEnabled(true);
		  					// The decoder's frame, not the slider value, decides whether >> stays
		  					// on; once it reaches fLength it is set to fLength.
		  					if( decoder.getFrame() >= fLength ) {
	  							decoder.setFrame((int)fLength);
	  							btnFW.setEnabled(false);
	  						}
	  						else btnFW.setEnabled(true);
		  					// ---
		  					lblDuration.setText(to000000((long)((m_iFrames / fLength) * fDuration * 1000)));
		  				}
		  				else {
		  					// For a folder entry that is not mp3, the slider value becomes a byte
		  					// offset again. Example: value 5,000,000 with factor 10 gives byte
		  					// 50,000,000.
		  					lBytesRead = m_slider.getValue() * m_iFactor;
		  					lblDuration.setText(to000000((long) (((m_slider.getValue() * m_iFactor) / fDuration))));
		  				}
		  			}
						else if( CL_File.getExtension(file1).equals("mp3") ) {
		  				m_iFrames = m_slider.getValue();
		  				// ---
		  				if( m_iFrames <= 0 ) {
	  							m_iFrames = 0;
	  							btnRW.setEnabled(false);
		  					}
		  					else btnRW.setEnabled(true);
		  					if( decoder.getFrame() >= fLength ) {
	  							decoder.setFrame((int)fLength);
	  							btnFW.setEnabled(false);
	  						}
	  						else btnFW.setEnabled(true);
		  				// ---
		  				lblDuration.setText(to000000((long)((m_iFrames / fLength) * fDuration * 1000)));
		  			}
		  			else {
		  				// Same byte conversion for a single non-mp3 file.
		  				lBytesRead = m_slider.getValue() * m_iFactor;
		  				lblDuration.setText(to000000((long) (((m_slider.getValue() * m_iFactor) / fDuration))));
		  			}
		  		}
				}}
			);

		frame.add(panel);

		// At start-up the position is 0, so there is nothing to rewind or reset, and the playlist
		// steps wait until a folder list exists.
		btnRW.setEnabled(false);
		btnRAZ.setEnabled(false);
		btnMinus.setEnabled(false);
		btnPlus.setEnabled(false);

		frame.pack(); // Don't thouch this!
    // setLocationRelativeTo(null) centres the window on screen using its current size, which
    // exists only after pack.
    frame.setLocationRelativeTo(null); // --*AFTER PACK*--
    frame.setResizable(false);
    frame.setVisible(true);
    // ---
		iFile = 0;
		arlFiles = new ArrayList<File>();
		lblDuration.setForeground(Color.BLACK);
		if( CL_File.getExtension(file1) == null ) {
			File[] arlFiles2 = file1.listFiles();
			for( int iCursor = 0; iCursor < arlFiles2.length; iCursor++ )
				if( CL_File.getExtension(arlFiles2[iCursor]) != null && (CL_File.getExtension(arlFiles2[iCursor]).equals("mp3") || CL_File.getExtension(arlFiles2[iCursor]).equals("aiff")
				|| CL_File.getExtension(arlFiles2[iCursor]).equals("au") || CL_File.getExtension(arlFiles2[iCursor]).equals("snd") || CL_File.getExtension(arlFiles2[iCursor]).equals("wav")) )
					arlFiles.add(arlFiles2[iCursor]);
			// ---
 			if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
	  	else btnRW.setEnabled(true);
	  	// ---
	  	if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
	  	else btnFW.setEnabled(true);
	  	// ---
	  	if( iFile <= 0 ) btnMinus.setEnabled(false);
	  	else btnMinus.setEnabled(true);
	  	if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
	  	else btnPlus.setEnabled(true);
			lblDuration.setText(to000000(0));
			m_slider.setValue(0);
			// The constructor ends early here; the play thread sizes the slider for each entry.
			m_slider.setMaximum(0);
			return;
		}
		else if( CL_File.getExtension(file1).equals("mp3") ) {
			MP3File mp3File = null;
			try {
				mp3File = new MP3File(file1);
				fDuration = mp3File.getAudioHeader().getTrackLength();
				fLength = mp3File.getMP3AudioHeader().getNumberOfFrames();
				m_slider.setValue(0);
				m_slider.setMaximum((int)fLength);
			} catch(Exception e) {JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);}
      // This sits outside the try, so a header failure still sets the label from whatever
      // fDuration holds; at start-up that is 0, giving 00:00:00.000.
      lblDuration.setText(to000000((long) (fDuration * 1000)));
      }
   else if( CL_File.getExtension(file1).equals("aiff") || CL_File.getExtension(file1).equals("au")
   || CL_File.getExtension(file1).equals("snd") || CL_File.getExtension(file1).equals("wav") ) {
   	try {
			audioStream = AudioSystem.getAudioInputStream(file1);
			audioFormat = audioStream.getFormat();
			m_slider.setValue(0);
			// Uses the m_iFactor that setFactor set right after the file dialog.
			m_slider.setMaximum((int)(file1.length() / m_iFactor));
    	// For aiff, au, snd and wav, fDuration holds bytes per millisecond, not a duration. 16-bit
    	// stereo at 44,100 Hz gives 4 * 44100 / 1000 = 176.4, stored as 176, so a 10,584,000-byte
    	// file shows about 60,136 ms. The cast drops the fraction.
    	fDuration = (long)(audioStream.getFormat().getFrameSize() * audioStream.getFormat().getFrameRate() / 1000.0f);
      lblDuration.setText(to000000((long) (file1.length() / fDuration)));
		}
   	catch(Exception e) {
    	JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
    }
   	finally {
  		// The stream served only to read the format; it is closed so playback opens a fresh one.
  		if( audioStream != null )
	  		try {audioStream.close();}
	  		catch(Exception e) {}
	  	audioStream = null;
   	}
   	return;
   }
	}


	/**
	 * Polls the decoder every 200 ms and maps its frame onto the slider range. It ends on the
	 * first poll after alive or playing goes false, so each MP3 play starts a fresh one.
	 */
	class CL_SliderThread extends Thread {

		/**
		 * Cleared when the MP3 play that started this thread returns.
		 */
		volatile boolean playing = true;

		/**
		 * Scales the decoder frame to the slider maximum; for mp3 the maximum equals fLength, so
		 * the value is the frame number itself. The time is frame times seconds over fLength:
		 * frame 3,000 of 6,000 in 240 s gives 120,000 ms.
		 */
		public void run() {
			while(alive && playing) {
				m_slider.setValue((int) (m_slider.getMaximum() * decoder.getFrame() / fLength));
	 			lblDuration.setText(to000000((long)(decoder.getFrame() * fDuration / fLength * 1000)));
	 			try {sleep(200);} catch(Exception e) {}
			}
		}
	}


	/**
	 * Carries out one play request off the event thread. For a folder it plays entries from iFile
	 * onward until the list ends or alive is cleared; for a single file it plays it once from the
	 * saved position. Every path finishes by restoring the buttons and colours.
	 */
	class CL_PlaySoundThread extends Thread {

		public CL_PlaySoundThread() {}

		public void run() {
			// Set first so the play button switches to its stop behaviour; it is cleared as the
			// very last step.
			isRunning = true;
			// ---
			btnRW.setEnabled(false);
			btnFW.setEnabled(false);
			btnRAZ.setEnabled(false);
			btnEject.setEnabled(false);
			btnMinus.setEnabled(false);
			btnPlus.setEnabled(false);
			// ---
			lblDuration.setForeground(Color.GREEN);
			// ---
			alive = true;
			if( CL_File.getExtension(file1) == null ) {
				// The loop stops after the last entry or once alive goes false; an entry that
				// fails with an error dialog still reaches the advance step below.
				while( iFile < arlFiles.size() && alive ) {
   				if( CL_File.getExtension(arlFiles.get(iFile)).equals("mp3") ) {
   					lblFilename.setText(arlFiles.get(iFile).getPath() + "[" + (iFile + 1) + "/" + arlFiles.size() + "]");
   					// ---
   					MP3File mp3File = null;
						try {
							mp3File = new MP3File(arlFiles.get(iFile));
							// This entry's header values replace the previous entry's, so the
							// slider thread scales against the right length.
							fDuration = mp3File.getAudioHeader().getTrackLength();
	      			lblDuration.setText(to000000((long) (fDuration * 1000)));
	      			// ---
							fLength = mp3File.getMP3AudioHeader().getNumberOfFrames();
							m_slider.setValue(0);
							m_slider.setMaximum((int)fLength);
						} catch(Exception e) {JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);}
						// ---
						FileInputStream in = null;
		     	BufferedInputStream bin = null;
		     	// Each entry gets a new slider thread; its playing flag is cleared in finally, so
		     	// it ends even while alive stays true for the next entry.
		     	CL_SliderThread t = new CL_SliderThread();
						try {
			 			in = new FileInputStream(arlFiles.get(iFile));
			 			bin = new BufferedInputStream(in, BUFFER_SIZE);
			 			t.start();
			 			// ---
			 			decoder.setStartFrame(m_iFrames);
			 			decoder.play(arlFiles.get(iFile).getName(), bin);
			 			}
			 		catch(Exception e) {
		   			JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
		   			}
			 		finally {
			 			t.playing = false;
			 			if( bin != null ) {try {bin.close();} catch(Exception e) {}}
			 			if( in != null ) {try {in.close();} catch(Exception e) {}}
			 			}
   					}
   					else if( CL_File.getExtension(arlFiles.get(iFile)).equals("aiff") || CL_File.getExtension(arlFiles.get(iFile)).equals("au")
						|| CL_File.getExtension(arlFiles.get(iFile)).equals("snd") || CL_File.getExtension(arlFiles.get(iFile)).equals("wav") ) {
   						lblFilename.setText(arlFiles.get(iFile).getPath() + "[" + (iFile + 1) + "/" + arlFiles.size() + "]");
   						// ---
							try {
								setFactor(); // --*DO NOT INTERRUPT*--
								// This first open only reads the format, to size the slider and
								// compute bytes per millisecond; the stream is closed and reopened
								// for playback below.
								audioStream = AudioSystem.getAudioInputStream(arlFiles.get(iFile));
								m_slider.setValue(0);
								m_slider.setMaximum((int)(arlFiles.get(iFile).length() / m_iFactor));
    						fDuration = (long)(audioStream.getFormat().getFrameSize() * audioStream.getFormat().getFrameRate() / 1000.0f);
    						lblDuration.setText(to000000((long) (arlFiles.get(iFile).length() / fDuration)));
    					}
							catch(Exception e) {
   								JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
   						}
							finally {
  							if( audioStream != null )
	  							try {audioStream.close();}
  								catch(Exception e) {}
	  						audioStream = null;
   							}
   						// ---
					  	try {
								audioStream = AudioSystem.getAudioInputStream(arlFiles.get(iFile));
								audioFormat = audioStream.getFormat();
								// ---
								DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
								sourceLine = (SourceDataLine)AudioSystem.getLine(info);
								sourceLine.open(audioFormat);
								sourceLine.start();
								// ---
								try {audioStream.skip(lBytesRead);} catch(Exception e){}
								int nBytesRead = 0;
								byte[] abData = new byte[BUFFER_SIZE];
							 	// Reads in BUFFER_SIZE chunks until end of stream (-1) or a stop;
							 	// an IOException is treated as end of stream.
							 	while( (nBytesRead != -1) && alive ) {
									try {
										nBytesRead = audioStream.read(abData, 0, abData.length);
										}
									catch(IOException e) {nBytesRead = -1;}
									// Math.max keeps the -1 end marker out of the byte count.
									lBytesRead = lBytesRead + Math.max(nBytesRead, 0);
									m_slider.setValue((int)(lBytesRead / m_iFactor));
									// write blocks until the line accepts the data, which paces
									// the loop at playback speed.
									if( nBytesRead >= 0 ) sourceLine.write(abData, 0, nBytesRead);
									lblDuration.setText(to000000((long) (lBytesRead / fDuration)));
								}
					  }
   						catch(Exception e) {
		   					JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
		   				}
   							finally {
			 						// drain waits for the queued audio to finish before the line
			 						// closes, so a stop still plays out what was already written.
			 						if( sourceLine != null ) {
							 			sourceLine.drain();
										sourceLine.stop();
							 			sourceLine.close();
							 			sourceLine = null;
							 		}
							 		if( audioStream != null ) {try {audioStream.close();} catch(Exception e) {}}
							 		audioStream = null;
							 	}
						}
						// On a natural end the next entry starts from 0; after the last entry
						// alive is cleared and iFile stays on that entry. After a stop, iFile and
						// the saved position are kept, so play resumes on the same entry.
						if( alive ) {
   						m_iFrames = 0;
   						lBytesRead = 0;
   						if( iFile < arlFiles.size() -1 ) iFile = iFile + 1;
   						else alive = false; // - Stay end of directory.
   					}
				}
				// Cleared so the slider listener works again once this thread ends.
				alive = false;
			}
			else if( CL_File.getExtension(file1).equals("mp3") ) {
				lblFilename.setText(file1.getPath());
				// ---
				FileInputStream in = null;
		    BufferedInputStream bin = null;
				try {
			 		in = new FileInputStream(file1);
			 	 	bin = new BufferedInputStream(in, BUFFER_SIZE);
			 	 	// Unlike the folder path, playing is left true here; this slider thread ends
			 	 	// because alive is cleared in finally.
			 	 	CL_SliderThread t = new CL_SliderThread();
			 	 	t.start();
			 	 	// ---
			 	 	decoder.setStartFrame(m_iFrames);
			 	 	decoder.play(file1.getName(), bin);
			 	 	}
			 	catch(Exception e) {
		   			JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
		   			}
			 	finally {
			 	 	// Clearing alive after play returns also ends the slider thread on its next
			 	 	// poll.
			 	 	alive = false;
			 	 	if( bin != null ) {try {bin.close();} catch(Exception e) {}}
			 	 	if( in != null ) {try {in.close();} catch(Exception e) {}}
			 	 	}
			}
   		else if( CL_File.getExtension(file1).equals("aiff") || CL_File.getExtension(file1).equals("au")
   		|| CL_File.getExtension(file1).equals("snd") || CL_File.getExtension(file1).equals("wav") ) {
				lblFilename.setText(file1.getPath());
				// ---
				try {
						// No slider or length setup happens here; the load code already did it
						// when the file was chosen.
						audioStream = AudioSystem.getAudioInputStream(file1);
						audioFormat = audioStream.getFormat();
						// ---
						DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
						sourceLine = (SourceDataLine)AudioSystem.getLine(info);
						sourceLine.open(audioFormat);
						sourceLine.start();
						// ---
						try {audioStream.skip(lBytesRead);} catch(Exception e) {}
						int nBytesRead = 0;
						byte[] abData = new byte[BUFFER_SIZE];
			  		while( (nBytesRead != -1) && alive ) {
							try {
								nBytesRead = audioStream.read(abData, 0, abData.length);
								}
							catch(IOException e) {nBytesRead = -1;}
							lBytesRead = lBytesRead + Math.max(nBytesRead, 0);
							m_slider.setValue((int)(lBytesRead / m_iFactor));
							if( nBytesRead >= 0 ) sourceLine.write(abData, 0, nBytesRead);
							lblDuration.setText(to000000((long) (lBytesRead / fDuration)));
						}
					}
	   		catch(Exception e) {
		   		JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
		   		}
	   		finally {
			 	 	// alive is cleared before draining, so the listener already accepts slider
			 	 	// changes while the last buffered audio plays out.
			 	 	alive = false;
			 	 	if( sourceLine != null ) {
			 	 	 	sourceLine.drain();
			 	 		sourceLine.stop();
			 	 	 	sourceLine.close();
			 	 	 	sourceLine = null;
			 	 	 	}
			 	 	if( audioStream != null ) {try {audioStream.close();} catch(Exception e) {}}
			 	 	audioStream = null;
			 	 	}
			}
			// The wrap-up shared by all three paths restores play, 00 and V, recomputes the seek
			// and playlist buttons from the final position, and turns the label red.
			btnPlay.setText("\u25ba");
			btnRAZ.setEnabled(true);
			btnEject.setEnabled(true);
			// ---
			if( m_slider.getValue() <= 0 ) btnRW.setEnabled(false);
			else btnRW.setEnabled(true);
			// ---
			if( m_slider.getValue() >= m_slider.getMaximum() ) btnFW.setEnabled(false);
			else btnFW.setEnabled(true);
			// ---
			if( iFile <= 0 ) btnMinus.setEnabled(false);
			else btnMinus.setEnabled(true);
			if( iFile >= arlFiles.size() -1 ) btnPlus.setEnabled(false);
			  else btnPlus.setEnabled(true);
			// ---
			lblDuration.setForeground(Color.RED);
			// ---
			isRunning = false;
	}
	}


	/** Format milliseconds to 00:00:00.000 format */
	private String to000000(long _l) {
		// Splits milliseconds into fields. 3,723,004 ms gives 1 h, 2 min, 3 s and 4 ms, shown as
		// 01:02:03.004.
		long h = _l / 1000 / 60 / 60;
		// Each field subtracts the larger units already taken out: for 3,723,004 ms, s is 3,723 -
		// 2 * 60 - 3,600 = 3.
		long m = _l / 1000 / 60 - h * 60;
		long s = _l / 1000 - m * 60 - h * 60 * 60;
		long ms = _l - (h * 60 * 60 + m * 60 + s) * 1000;
		// ---
		return addZero(h) + ":" + addZero(m) + ":" + addZero(s) + "." + add000(ms);
	}


	/**
	 * Pads to two digits; values of 10 or more print in full, so 100 hours shows as 100.
	 */
	private String addZero(long _l) {
		if( _l < 10 ) return "0" + _l;
		else return _l + "";
	}


	/**
	 * Pads to three digits: 4 becomes 004 and 45 becomes 045.
	 */
	private String add000(long _l) {
		if( _l < 10 ) return "00" + _l;
		else if( _l < 100 ) return "0" + _l;
		else return _l + "";
	}


	/**
	 * Chooses a power-of-ten divisor from file1's size so that size / m_iFactor fits the scroll
	 * bar's int range. Over 1,000,000,000 bytes gives 1000, over 100,000,000 gives 100, over
	 * 10,000,000 gives 10, and anything else 1. Example: 250,000,000 bytes gives 100 and a slider
	 * maximum of 2,500,000.
	 */
	private void setFactor() {
		m_iFactor = 1;
		if( file1.length() > 1000000000 ) m_iFactor = 1000;
		else if( file1.length() > 100000000  ) m_iFactor = 100;
		else if( file1.length() > 10000000 ) m_iFactor = 10;
	}


	/**
	 * Lowers the main thread's priority, then builds the player. The constructor returns, and the
	 * Swing event thread keeps the program running until the window closes, which exits.
	 */
	public static void main(String[]_args) {
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		new CL_Application();
	}
}
