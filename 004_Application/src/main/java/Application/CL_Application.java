/*
 * Plays an audio file chosen by the user and can cut a marked segment of it into a new file, all
 * inside one Swing window that the constructor builds after a splash screen and a file dialog.
 * AIFF, AU, SND and WAV files are played through Java Sound, reading and writing the stream 1024
 * bytes at a time; MP3 files are played through a Decoder. Both paths keep a shared play position:
 * a byte offset in lBytesRead for Java Sound and a frame index in m_iFrames for MP3. The buttons
 * and the scroll bar set that position while nothing plays, and a playSoundThread then starts from
 * it and moves the bar and the time label as it goes. The volatile flags alive and isEnd tell the
 * handlers whether a play is running and let them stop it or wait for it to finish. The A and B
 * buttons copy the displayed time, and the extract button writes the audio between those two times
 * next to the source file.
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

import javax.sound.sampled.AudioFileFormat;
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
 * Simple sound player and extract/copy of audio file.<br>
 *
 */
public class CL_Application implements CL_Constants
{ // START CL_Application class.

	public static String m_sLang = "FRA";
	public static String m_sStyle = null;
	/**
	 * Holds the process working directory, read once when the class loads.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	/**
	 * Size of the read buffer in the Java Sound loop and of the buffered stream fed to the MP3
	 * decoder.
	 */
	private final int BUFFER_SIZE = 1024;

	/**
	 * Shared by every handler and by the play thread; its running and paused states decide whether
	 * Play resumes or starts a new thread, and whether Stop pauses or clears alive.
	 */
	private Decoder decoder = null;
	
	/**
	 * Opened anew for each header read and each play, then closed and set back to null in a
	 * finally block.
	 */
	private AudioInputStream audioStream = null;
	private AudioFormat audioFormat = null;
	private SourceDataLine sourceLine = null;

	// Top buttons:
	private JButton btnRW = null;
	private JButton btnRAZ = null;
	private JButton btnStop = null;
	private JButton btnPlay = null;
	private JButton btnFW = null;
	private JButton btnEject = null;

	private JButton btnA = null;
	private JButton btnB = null;
	private JLabel lblA = null;
	private JLabel lblB = null;
	private JButton btnExtractAB = null;

	// Position, reading time and status zones:
	private JLabel lblDuration = null;
	private JLabel lblFilename = null;

	// Audio file:
	private File file1 = null;
	
	// Playing thread status:
	private volatile boolean alive = false;

	/**
	 * Java Sound play position in bytes from the start of the audio data; handlers change it only
	 * while no play runs, and the play loop adds each chunk it reads.
	 */
	private long lBytesRead = 0;
	/**
	 * Holds two different units. For MP3 it is the track length in seconds from the tag header.
	 * For Java Sound it is bytes per millisecond, truncated to a whole number: a 16-bit stereo
	 * 44100 Hz file gives 4 * 44100 / 1000 = 176.4, stored as 176.
	 */
	private float fDuration = 0;
	/**
	 * Number of MPEG frames in an MP3 file; used as the scroll bar maximum, so a bar value equals
	 * a frame index.
	 */
	private float fLength = 0;
	
	/**
	 * False only while the Java Sound play loop runs; the rewind and forward handlers wait for it
	 * to turn true before moving lBytesRead.
	 */
	private volatile boolean isEnd = true; 

	// Cursor:
	private JScrollBar m_slider = null;
	/**
	 * Divisor from byte offsets to scroll bar values, so that the int bar range can hold the file
	 * size; set by setFactor from the file length.
	 */
	private int m_iFactor = 1;
	/**
	 * MP3 frame at which the next play begins; passed to the decoder as its start frame.
	 */
	private int m_iFrames = 0;

	/**
	 * Application entry point.
	 * Use this method to launch the class.
	 * @param - args : command line arguments (not used)
	 */
	public static void main(String[] args)
	{
		// The main thread only builds the window; playback runs on playSoundThread instances.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		
		new CL_Application();
	}
		
	/**
	 * CL_Application constructor.<br>
	 * Show the splash screen, ask for the audio file and build the player window.
	 */
	public CL_Application()
	{
		
		// The splash frame is shown centred without decorations while an image loader thread runs
		// beside it.
		CL_SplashScreen f1 = new CL_SplashScreen();  
		f1.setUndecorated(true);
		f1.positionAtCenter(1,1);
		f1.setVisible(true);

		
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(f1);
        loader.start();
		
		
		// Keeps the splash up for three seconds before hiding it; an interrupt only cuts the wait
		// short.
		try{Thread.sleep(3000);}
        catch(InterruptedException e){e.printStackTrace();}

		f1.setVisible(false);
				
		Random rn = new Random();
		// Opens a web page in the default browser, with a one in ten chance per start, and only if
		// the desktop supports browsing.
		if (rn.nextInt(10) == 0 && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		{
			try{Desktop.getDesktop().browse(new URI("https://redirections.example/redirections.aspx?SOFTWARE=KA0"));}
			catch (Exception e){e.printStackTrace();}
		}
		rn = null;
		
		// New decoder:
		decoder = new Decoder();
		
		// Build an ArrayList of filters.
		ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
		alFilters.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
		alFilters.add(new CL_Filter("au", "au - Audio AU"));
		alFilters.add(new CL_Filter("snd", "snd - Audio SND"));
		alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
		alFilters.add(new CL_Filter("mp3", "mp3 - Audio MPEG-3"));

		
		// Starts with a default file name in the chooser's current directory so the loop below has
		// a File to test.
		file1 = new File(new JFileChooser().getCurrentDirectory()+File.separator+"audiotoplay.wav");

		int iTrys = 0;
		
		// The iTrys == 0 term forces at least one dialog. After that, the dialog comes back while
		// the file is missing or lacks one of the five supported extensions, for at most three
		// tries in all.
		while (iTrys == 0 
			 || (file1 == null                               && iTrys < 3)
			 || (!file1.exists()                             && iTrys < 3)
			 || (file1.exists() && !((CL_File.getExtension(file1)).equals("aiff") 
					              || (CL_File.getExtension(file1)).equals("au")
					              || (CL_File.getExtension(file1)).equals("snd")
					              || (CL_File.getExtension(file1)).equals("wav") 
					              || (CL_File.getExtension(file1)).equals("mp3")))
                && iTrys < 3)
		{
			file1 = CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, "SimpleSoundPlayerAndExtractMyAudioFile v1.0", ("OK"), file1);
			iTrys++;
			// A cancelled dialog gives null, which is replaced by the default path so the later
			// exists() calls in the loop condition never run on null.
			if (file1 == null) file1 = new File(new JFileChooser().getCurrentDirectory()+File.separator+"audiotoplay.wav");
		}
		
		// Quits when no usable file was picked after the tries.
		if (file1 == null)
		{
			System.exit(0);
		}
		if (!file1.exists())
		{
			System.exit(0);
		}
		
		// Must run before the scroll bar maximum is computed from file length / m_iFactor.
		setFactor();


		
		JFrame f = new JFrame();
		f.setTitle("SimpleSoundPlayerAndExtractMyAudioFile v1.0");
		
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx=3;
		c.ipady=3;
		
		// Top control buttons:
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		// Each button is stored in its field as it is added, because the handlers enable and
		// disable one another by field.
		p.add(btnRW = new JButton("<<"), c);
	    btnRW.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{ 
				// MP3 rewind steps back 300 frames from the bar position and stops the decoder, so
				// the next Play starts a new thread at m_iFrames.
				if (CL_File.getExtension(file1).equals("mp3")) // MP3 decoder based reader.
				{
					m_iFrames = m_slider.getValue() - 300;
					
					// A paused decoder is resumed first and then stopped, in that order.
					if (decoder.isRunning()) decoder.pause(false);
					
					if(decoder.isRunning()) decoder.stop(); 

					alive = false;
					
					// Clamps at frame 0 and disables rewind there.
					if (m_iFrames <= 0)
					{
						m_iFrames = 0;
						btnRW.setEnabled(false);
					}
					else
					{
						btnRW.setEnabled(true);
					}
					btnPlay.setEnabled(true);
					btnStop.setEnabled(false);
					btnFW.setEnabled(true);
					btnRAZ.setEnabled(true);
					
					// With alive false this setValue also fires the scroll bar listener, which
					// recomputes the same time label from the bar value.
					m_slider.setValue(m_iFrames);
					
					// Time in seconds is the frame share of the track times its length: frame 300
					// of 12000 in a 240 s track gives 300 / 12000 * 240 = 6 s, shown as
					// 00:00:06.000.
					float f = ((m_iFrames / fLength)*fDuration); 
					lblDuration.setText(to000000((long)(f * 1000)));
				}
				else // Java Sound based reader (AIFF, AU, SND, WAV).
				{
	                // Blocks this handler until the Java Sound play loop has finished and set
	                // isEnd, so the loop cannot add to lBytesRead after it is moved back.
	                while (!isEnd)
	                {
	        			try{Thread.sleep(250);}
	        			catch (Exception eThread){}
	                }
	                // Steps back 300000 bytes, which at 176 bytes per millisecond is about 1.7 s.
	                lBytesRead = lBytesRead - 300000;
					if (lBytesRead <= 0)
					{
						lBytesRead = 0;
						btnRW.setEnabled(false);
					}
					else
					{
						btnRW.setEnabled(true);
					}
					btnPlay.setEnabled(true);
					btnStop.setEnabled(false);
					btnFW.setEnabled(true);
					btnRAZ.setEnabled(true);
					
					// Firing the listener here also sets lBytesRead to bar value * m_iFactor,
					// which rounds the offset down to a multiple of the factor.
					m_slider.setValue((int)(lBytesRead / m_iFactor));
				
					// Milliseconds are bytes divided by bytes per millisecond: 300000 / 176 =
					// 1704, shown as 00:00:01.704.
					lblDuration.setText(to000000((long)(lBytesRead / fDuration)));
				}
			}
		});
		c.gridx = 2;
		c.gridy = 1;
		p.add(btnRAZ = new JButton("00"), c);
	    btnRAZ.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{ 
				// Resets the position for both formats at once: byte offset, decoder frame and
				// start frame, bar value and m_iFrames.
				lBytesRead = 0;
				lblDuration.setForeground(Color.BLACK);
				
				// Clearing alive ends a running Java Sound loop and the MP3 progress thread.
				alive = false;
				
				if(decoder.isRunning()) decoder.stop(); 
				if (decoder.isRunning()) decoder.pause(false);
				
				decoder.setFrame(0);
				decoder.setStartFrame(0);
				m_slider.setValue(0);
				m_iFrames = 0;
				
				lblDuration.setText(to000000(0));
				
				btnPlay.setEnabled(true);
				btnStop.setEnabled(false);
				btnRW.setEnabled(false);
				btnFW.setEnabled(true);
			}
		});
		c.gridx = 3;
		c.gridy = 1;
		p.add(btnStop = new JButton("\u25A0"), c); 
	    btnStop.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{ 
				// For MP3 Stop only pauses, which keeps the decoder running so Play can resume it;
				// for Java Sound it clears alive and the play thread winds down.
				if (decoder.isRunning()) decoder.pause(true);
				else alive = false;
				
				btnPlay.setEnabled(true);
				btnStop.setEnabled(false);
				btnFW.setEnabled(true);
				btnRW.setEnabled(true);
				btnRAZ.setEnabled(true);
				btnEject.setEnabled(true);
				lblDuration.setForeground(Color.RED);
			}
		});
		c.gridx = 4;
		c.gridy = 1;
		p.add(btnPlay = new JButton("\u25BA"), c); 
	    btnPlay.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{ 
				// A running decoder at this point is a paused MP3, so Play resumes it and locks
				// the other controls as the play thread does.
				if (decoder.isRunning()) // Resume
				{
					decoder.pause(false);
					btnRW.setEnabled(false);
					btnFW.setEnabled(false);
					btnStop.setEnabled(true);
					btnPlay.setEnabled(false);
					btnRAZ.setEnabled(false);
					btnEject.setEnabled(false);
					lblDuration.setForeground(Color.GREEN);
				}
				else // New play
				{
					// Otherwise a new thread plays from the stored position of whichever format is
					// loaded.
					new playSoundThread().start();
				}
			}
		});
		c.gridx = 5;
		c.gridy = 1;
		p.add(btnFW = new JButton(">>"), c);
	    btnFW.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{ 
				if (CL_File.getExtension(file1).equals("mp3")) // MP3 decoder based reader.
				{
					// MP3 forward adds 300 frames and clamps at fLength, disabling forward at the
					// end.
					m_iFrames = m_slider.getValue() + 300;
					
					if (decoder.isRunning()) decoder.pause(false);
					
					if(decoder.isRunning()) decoder.stop(); 

					alive = false;
					
					if (m_iFrames >= fLength)
					{
						m_iFrames = (int)fLength;
						btnFW.setEnabled(false);
					}
					else
					{
						btnFW.setEnabled(true);
					}
					btnRAZ.setEnabled(true);
					btnPlay.setEnabled(true);
					btnRW.setEnabled(true);
					
					m_slider.setValue(m_iFrames);

					float f = ((m_iFrames / fLength)*fDuration); 
					lblDuration.setText(to000000((long)(f * 1000)));
				}
				else // Java Sound based reader (AIFF, AU, SND, WAV).
				{
	                while (!isEnd)
	                {
	        			try{Thread.sleep(250);}
	        			catch (Exception eThread){}
	                }

	                // Forward adds 300000 bytes and clamps at the file length in bytes, which
	                // includes any header.
	                lBytesRead = lBytesRead + 300000;
					
					btnRAZ.setEnabled(true);
					btnPlay.setEnabled(true);
					btnRW.setEnabled(true);
					if (lBytesRead >= file1.length())
					{
						lBytesRead = file1.length();
						btnFW.setEnabled(false);
					}
					else
					{
						btnFW.setEnabled(true);
					}
					
					m_slider.setValue((int)(lBytesRead / m_iFactor));
				
					lblDuration.setText(to000000((long)(lBytesRead / fDuration)));
				}
			}
		});
		c.gridx = 8;
		c.gridy = 1;
		p.add(new JLabel("     "), c);
		c.gridx = 9;
		c.gridy = 1;
		p.add(btnEject = new JButton("E"), c); 
		btnEject.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{ 
				// Stops any playback, resets the display and disables the controls before asking
				// for a new file.
				alive = false;
				
				if (decoder.isPaused()) decoder.pause(false);
				
				if(decoder.isRunning()) decoder.stop(); 
				
				m_slider.setValue(0);
				m_slider.setEnabled(false);
				lblDuration.setForeground(Color.BLACK);
				lblFilename.setText("...");
								
				lblDuration.setText("00:00:00.000");
				lblA.setText("");
				lblB.setText("");
							  
				btnExtractAB.setEnabled(false);
				btnRW.setEnabled(false);
				btnRAZ.setEnabled(false);
				btnStop.setEnabled(false);
				btnPlay.setEnabled(false);
				btnFW.setEnabled(false);

				// Build an ArrayList of filters.
				ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
				alFilters.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
				alFilters.add(new CL_Filter("au", "au - Audio AU"));
				alFilters.add(new CL_Filter("snd", "snd - Audio SND"));
				alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
				alFilters.add(new CL_Filter("mp3", "mp3 - Audio MPEG-3"));
				
				file1 = CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, "SimpleSoundPlayerAndExtractMyAudioFile v1.0", ("OK"), file1);
					
				// A cancelled dialog, a missing file or an unsupported extension leaves the window
				// in its ejected state with all play buttons disabled.
				if (file1 == null) return;
				if (!file1.exists()) return;	
					
				if (!((CL_File.getExtension(file1)).equals("aiff") 
					              || (CL_File.getExtension(file1)).equals("au")
					              || (CL_File.getExtension(file1)).equals("snd")
					              || (CL_File.getExtension(file1)).equals("wav") 
					              || (CL_File.getExtension(file1)).equals("mp3")))
				{
					return;
				}

				// Only a valid file gets here; its name is shown and the position goes back to the
				// start.
				lblFilename.setText(file1.getName());
				lBytesRead = 0;
				m_iFrames = 0;
				m_slider.setValue(0);
				m_slider.setEnabled(true);

				btnRAZ.setEnabled(false);
				btnPlay.setEnabled(true);
				btnStop.setEnabled(false);
				btnRW.setEnabled(false);
				btnFW.setEnabled(true);
				
				if (CL_File.getExtension(file1).equals("mp3")) // MP3 decoder based reader.
				{
					MP3File mp3 = null;
					try
					{
						mp3 = new MP3File(file1);
					
						// Track length in seconds and frame count come from the MP3 tag header;
						// the label shows the total time until play starts.
						fDuration = mp3.getAudioHeader().getTrackLength();
						fLength = mp3.getMP3AudioHeader().getNumberOfFrames();
					
						m_slider.setValue(0);
						m_slider.setMaximum((int)fLength);					
						lblDuration.setText(to000000((long)(fDuration * 1000))); // total time
					}
					catch (Exception e1)
					{
						JOptionPane.showMessageDialog(null, e1.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
					}
				}
				else // Java Sound based reader (AIFF, AU, SND, WAV).
				{
					try
					{
						// Recomputed because the new file may fall in a different size band.
						setFactor();
						
						audioStream = AudioSystem.getAudioInputStream(file1);
						
						// Reset the slider:
						m_slider.setValue(0);
						m_slider.setMaximum((int)(file1.length() / m_iFactor));
						
						// Same bytes-per-millisecond rate as in the header read at the end of the
						// constructor; a zero rate would make the division below fail, which is
						// caught and shown as a message.
						fDuration = (long)(audioStream.getFormat().getFrameSize() * audioStream.getFormat().getFrameRate() / 1000);
						lblDuration.setText(to000000((long)(file1.length()/fDuration) )); // total time
					}
					catch (Exception e1)
					{
						JOptionPane.showMessageDialog(null, e1.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
					}
					finally {
								// The stream is opened only to read its format, so it is closed
								// right away; the play thread opens its own.
								if (audioStream != null)
								{
									try {audioStream.close();} catch (Exception ex) {}
									audioStream = null;
								}
							}

				}
				
			 }
		 });
				
		// Duration label line:
		lblDuration = new JLabel("00:00:00.000", JLabel.CENTER);
		lblDuration.setFont(FONT_ARIAL_BOLD);
		lblDuration.setForeground(Color.BLACK);

		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 10;
		c.anchor = GridBagConstraints.CENTER;
		p.add(lblDuration, c);
		
		// Buttons "A - B" line:
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 1;
		p.add(btnA = new JButton("A"), c);
		btnA.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
				{
					// A takes whatever time the label shows at the moment of the click; B is
					// cleared so it must be set again after A.
					lblA.setText(lblDuration.getText());
					lblB.setText("");
					btnExtractAB.setEnabled(false);
				}
			});
		c.gridx = 1;
		c.gridy = 5;
		c.gridwidth = 2;
		p.add(lblA = new JLabel("", JLabel.CENTER), c);
		lblA.setFont(FONT_ARIAL_BOLD_12);
		lblA.setForeground(Color.BLUE);
		
		c.gridx = 3;
		c.gridy = 5;
		c.gridwidth = 1;
		p.add(btnB = new JButton("B"), c);
		btnB.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
				{
					lblB.setText(lblDuration.getText());
					// Enables extraction only when A is strictly earlier than B; toMillis needs
					// both labels in the hh:mm:ss.mmm layout.
					if (toMillis(lblA.getText()) < toMillis(lblB.getText()))
					{
						btnExtractAB.setEnabled(true);
					}
					else
					{
						btnExtractAB.setEnabled(false);
					}
				}
			});
		c.gridx = 4;
		c.gridy = 5;
		c.gridwidth = 2;
		p.add(lblB = new JLabel("", JLabel.CENTER), c);
		lblB.setFont(FONT_ARIAL_BOLD_12);
		lblB.setForeground(Color.BLUE);

		c.gridx = 8;
		c.gridy = 5;
		c.gridwidth = 2;
		p.add(btnExtractAB = new JButton("[A - B]"), c);
		btnExtractAB.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
				{
				try{
					
					// Get the audio format from the audio file:
					AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(file1);
					AudioInputStream inputStream = AudioSystem.getAudioInputStream(file1);
					// Start and end times in milliseconds from the A and B labels:
					long lStart = toMillis(lblA.getText()); 					
					long lEnd = toMillis(lblB.getText());
					// File of the original name + '_' + 'starting point' + 'To' + 'end point':
					File destinationFile = new File(file1.getPath().substring(0, file1.getPath().toLowerCase().lastIndexOf(".")) + "_" 
											                  + lblA.getText().replace(":", "-") + "To" 
					                                          + lblB.getText().replace(":", "-") + "."
														   + CL_File.getExtension(file1));
					
					// To skip bytes before the starting point, using the audio format frame rate and calculated start time:
					inputStream.skip((long)(lStart * fileFormat.getFormat().getFrameSize() * fileFormat.getFormat().getFrameRate() / 1000)); 
					// To create a new audio stream shorter than at the start. A small handicap because of some roundings... 
					// the 'frameRate' and 'calculated milliseconds to Bytes'.
					inputStream = new AudioInputStream(inputStream, inputStream.getFormat(), (long)((lEnd - lStart) * fileFormat.getFormat().getFrameRate()/1000)); 
					// To write the new stream to the new audio file:
					AudioSystem.write(inputStream, fileFormat.getType(), destinationFile);
					inputStream.close();
					JOptionPane.showMessageDialog(null, destinationFile.getAbsolutePath() + " [" + inputStream.getFormat().toString() + "]");
						
					} catch (Exception ex) {JOptionPane.showMessageDialog(null, ex.getMessage());}

					
				}
		});
		// Stays disabled until a valid B mark follows an A mark.
		btnExtractAB.setEnabled(false);
		
		// File name main line:
		lblFilename = new JLabel("...", JLabel.CENTER);
		lblFilename.setFont(FONT_ARIAL_PLAIN_11);
		lblFilename.setForeground(Color.BLUE);
		lblFilename.setText(file1.getName());
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 10;
		c.anchor = GridBagConstraints.EAST;
		p.add(lblFilename, c);
		
	    // One bar serves both formats: for MP3 its range is the frame count, for Java Sound it is
	    // the byte length divided by m_iFactor.
	    m_slider = new JScrollBar( JScrollBar.HORIZONTAL );
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 10;
		c.fill = GridBagConstraints.HORIZONTAL;
		p.add(m_slider, c);

		f.add(p);
		
		// Stop, rewind and reset start disabled because the position is at zero and nothing plays.
		btnRW.setEnabled(false);
		btnRAZ.setEnabled(false);
		btnStop.setEnabled(false);
		
		f.pack();
		f.setLocationRelativeTo(null);
		f.setResizable(false);
		f.setVisible(true);
		
				
		
		// Read the file parameters and set real parameters of the sliders:
		lblDuration.setForeground(Color.BLACK);
		
		// Reads the header of the first file to set the bar range and show the total time, the
		// same steps Eject runs for a new file.
		if (CL_File.getExtension(file1).equals("mp3")) // MP3 decoder based reader.
		{
			MP3File mp3 = null;
			try
			{
				mp3 = new MP3File(file1);
				fDuration = mp3.getAudioHeader().getTrackLength();
				lblDuration.setText(to000000((long)(fDuration * 1000))); // total time
				fLength = mp3.getMP3AudioHeader().getNumberOfFrames();
			
				m_slider.setValue(0);
				m_slider.setMaximum((int)fLength);					
			}
			catch (Exception e2)
			{
				JOptionPane.showMessageDialog(null, e2.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
			}
		}
		else // Java Sound based reader (AIFF, AU, SND, WAV).
		{
			try
			{
				// Set the audio file:
				audioStream = AudioSystem.getAudioInputStream(file1);
				audioFormat = audioStream.getFormat();
				
				// Reset the slider:
				m_slider.setValue(0);
				m_slider.setMaximum((int)(file1.length() / m_iFactor));
				
				// Integer bytes per millisecond, later used both for the total time here and for
				// the running time in the play loop.
				fDuration = (long)(audioStream.getFormat().getFrameSize() * audioStream.getFormat().getFrameRate() / 1000);
				lblDuration.setText(to000000((long)(file1.length()/fDuration) )); // total time
				
				
			}
			catch (Exception e2)
			{
				JOptionPane.showMessageDialog(null, e2.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
			}
			finally {
						if (audioStream != null)
						{
							try {audioStream.close();} catch (Exception ex) {}
							audioStream = null;
						}
					}

		}
			
		// Assign a listener for the slider value change:
	    m_slider.addAdjustmentListener(new AdjustmentListener() 
	    {
	        public void adjustmentValueChanged(AdjustmentEvent e) 
	        {
	 			
				// Acts only when the bar is moved by hand: while a play runs, the play threads'
				// own setValue calls reach here with alive true and are ignored, unless the MP3
				// decoder is paused.
				if (!alive || decoder.isPaused()) // Go (or wait) if the slider is used manually:
				{
					if (file1 != null)
					{
						// New slider value is to translate in time:
						
						if (CL_File.getExtension(file1).equals("mp3")) // MP3 decoder based reader.
						{
							// The bar value is taken as the frame to start from; the decoder is
							// stopped so the next Play begins there.
							m_iFrames = m_slider.getValue();
							
							if (decoder.isRunning()) decoder.pause(false);
							
							if(decoder.isRunning()) decoder.stop(); 

							alive = false;
						
							if (m_iFrames <= 0)
							{
								m_iFrames = 0;
								btnRW.setEnabled(false);
							}
							else
							{
								btnRW.setEnabled(true);
							}
							if (decoder.getFrame() >= fLength)
							{
								decoder.setFrame((int)fLength);
								btnFW.setEnabled(false);
							}
							else
							{
								btnFW.setEnabled(true);
							}
							btnPlay.setEnabled(true);
							btnStop.setEnabled(false);
							btnFW.setEnabled(true);
							btnRAZ.setEnabled(true);
							
							float f = ((m_iFrames / fLength)*fDuration); 
							lblDuration.setText(to000000((long)(f * 1000)));
						}
						else // Java Sound based reader (AIFF, AU, SND, WAV).
						{
							// Turns the bar value back into a byte offset for the next play; the
							// time label is updated only when the rate is above zero, which avoids
							// dividing by zero.
							lBytesRead = (m_slider.getValue() * m_iFactor);
										
							if (fDuration > 0)
							{
								lblDuration.setText(to000000((long)((m_slider.getValue() * m_iFactor) / fDuration)));
							}
						}				
					}
				}
	        }
		});
		
	}

    // Inner class to play back the selected audio file:
    class playSoundThread extends Thread
    {
        String strFilename = null;

        public playSoundThread()
        {
        }
 
        /**
         * Locks every control but Stop, then plays the file in the format-specific branch below;
         * both branches unlock the controls in finally.
         */
        public void run()
        {
			  		
					btnRW.setEnabled(false);
					btnFW.setEnabled(false);
					btnStop.setEnabled(true);
					btnPlay.setEnabled(false);
					btnRAZ.setEnabled(false);
					btnEject.setEnabled(false);
					lblDuration.setForeground(Color.GREEN);
					
					if (CL_File.getExtension(file1).equals("mp3")) // MP3 decoder based reader.
					{

						FileInputStream in = null;
						BufferedInputStream  bin = null;

						try
						{

							in = new FileInputStream(file1);
							bin = new BufferedInputStream (in, BUFFER_SIZE);
							
							alive = true;
							
							// Polls the decoder every 200 ms while alive, putting its current
							// frame on the bar and turning it into time as frame * seconds / frame
							// count * 1000.
							Thread t1 = new Thread(new Runnable()
							{
								@Override public void run()
								{
									while(alive)
									{
										m_slider.setValue((int)(m_slider.getMaximum() * decoder.getFrame() / fLength));
										
										float f = ((decoder.getFrame()*fDuration)/fLength); 
										lblDuration.setText(to000000((long)(f * 1000)));
										try{Thread.sleep(200);} catch (Exception e1){}
									}
									
								}
							});
							t1.start();
							
							// Starts from the frame chosen by the buttons or the bar; play returns
							// only when the stream ends or the decoder is stopped.
							decoder.setStartFrame(m_iFrames);
							decoder.play(file1.getName(), bin); // Blocking...

							// Clearing alive here also ends the progress thread t1.
							alive = false;
							btnStop.setEnabled(false);
							btnRW.setEnabled(true);
							btnRAZ.setEnabled(true);
							if (lBytesRead >= file1.length())
							{
								btnPlay.setEnabled(false);
								btnFW.setEnabled(false);
							}
							else
							{
								btnPlay.setEnabled(true);
								btnFW.setEnabled(true);
							}
						}
				
						catch (Exception e){JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE); return;}	 
						finally 
						{
							alive = false;
							// Release resources:
							if (bin != null)
							{
								try { bin.close(); } catch (Exception e) { }
							}
							if (in != null)
							{
								try { in.close(); } catch (Exception e) { }
							}
							
							btnRW.setEnabled(true);
							btnFW.setEnabled(true);
							btnStop.setEnabled(false);
							btnPlay.setEnabled(true);
							btnRAZ.setEnabled(true);
							btnEject.setEnabled(true);


						}
						
								
					} 
					else // Java Sound based reader (AIFF, AU, SND, WAV).
					{
						// Marks the loop as running before any stream work, so rewind and forward
						// wait for this thread.
						isEnd = false;
						try
						{
							// Set the audio file:
							audioStream = AudioSystem.getAudioInputStream(file1);
							audioFormat = audioStream.getFormat();
							// Set the line for data flow from the audio file to the desired audio equipment:
							DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
							sourceLine = (SourceDataLine) AudioSystem.getLine(info);
							// Open the line:
							sourceLine.open(audioFormat);
							sourceLine.start();
				
							// Skip at the moment point:
							try
							{
								// Jumps to the stored byte offset; a failed skip is ignored and
								// play starts from where the stream stands.
								audioStream.skip(lBytesRead);
							}
							catch (Exception eSkip1) {}					
					
				
							int nBytesRead = 0;
							byte[] abData = new byte[BUFFER_SIZE]; // A buffer of 1024 units.
							
							alive = true;
							
							// Runs until end of stream or until Stop, reset or Eject clears alive.
							while (nBytesRead != -1 && alive)
							{
								try
								{
									nBytesRead = audioStream.read(abData, 0, abData.length);
								}
								catch (IOException e1)
								{
									// Ends the play, as the end of the stream does
									nBytesRead = -1;
								}
								// Math.max keeps the -1 end marker from lowering the byte count.
								lBytesRead = lBytesRead + Math.max(nBytesRead, 0);
								
								// Reads time to set the slider at the good position and to display time.
								m_slider.setValue((int)(lBytesRead / m_iFactor));
				
								if (nBytesRead >= 0)
								{
									// Writes audio data to the mixer (thru our sourceLine):
									sourceLine.write(abData, 0, nBytesRead);
								}
								// Running time is bytes read divided by bytes per millisecond.
								lblDuration.setText(to000000((long)(lBytesRead / fDuration) )); // curent time 
							} // While reading data from the audio stream...

							btnStop.setEnabled(false);
							btnRW.setEnabled(true);
							btnRAZ.setEnabled(true);
							if (lBytesRead >= file1.length())
							{
								btnPlay.setEnabled(false);
								btnFW.setEnabled(false);
							}
							else
							{
								btnPlay.setEnabled(true);
								btnFW.setEnabled(true);
							}
						}
						catch (Exception e)
						{
							JOptionPane.showMessageDialog(null, e.getMessage(), "SimpleSoundPlayer", JOptionPane.ERROR_MESSAGE);
						}
						finally {
									alive = false;
									// drain lets the line play out what is still buffered before
									// it is stopped and closed.
									if (sourceLine != null)
									{
										// Plays out the line buffer, while the line still runs:
										sourceLine.drain();
										// Stops the playing
										sourceLine.stop();
										// Close the line:
										sourceLine.close();
										sourceLine = null;
									}
									if (audioStream != null)
									{
										try {audioStream.close();} catch (Exception ex) {}
										audioStream = null;
									}
									
									btnRW.setEnabled(true);
									btnFW.setEnabled(true);
									btnStop.setEnabled(false);
									btnPlay.setEnabled(true);
									btnRAZ.setEnabled(true);
									btnEject.setEnabled(true);
	
					
								}
						lblDuration.setForeground(Color.RED);
						
						// Set last, after cleanup, so the handlers waiting on isEnd move the
						// position only once the loop has fully ended.
						isEnd = true; 
					}
        }
    }


	/**
	 * Splits milliseconds into fields by subtracting the larger units: 3723456 gives h = 1, m = 62
	 * - 60 = 2, s = 3723 - 120 - 3600 = 3 and ms = 456, so 01:02:03.456.
	 */
	private String to000000(long _l)
	{
		long h = _l / 1000 / 60 / 60;
		long m = _l / 1000 / 60 - h * 60;
		long s = _l / 1000 - m * 60 - h * 60 * 60;
		long ms = _l - (h * 60 * 60 + m * 60 + s) * 1000;
		
		return addZero(h) + ":" + addZero(m) + ":" + addZero(s) + "." + add000(ms);
	}
	/**
	 * Pads to two digits; values of 100 or more are printed in full, so 100 hours would not fit
	 * toMillis's fixed positions.
	 */
	private String addZero(long _l)
	{
		if (_l<10)
		{
			return "0"+_l;
		}
		else
		{
			return _l+"";
		}
	}
	/**
	 * Pads milliseconds to three digits: 7 gives 007 and 45 gives 045.
	 */
	private String add000(long _l)
	{
		if (_l < 10)
		{
			return "00"+_l;
		}
		else if (_l < 100)
		{
			return "0"+_l;
		}
		else
		{
			return _l+"";
		}
	}
	/**
	 * Picks the smallest power of ten that keeps the bar range small: a 250000000-byte file is
	 * over 100000000, so the factor is 100 and the bar maximum is 2500000.
	 */
	private void setFactor()
	{
		m_iFactor = 1;
		if (file1.length() > 1000000000)
		{
			m_iFactor = 1000;
		}
		else if (file1.length() > 100000000)
		{
			m_iFactor = 100;
		}
		else if (file1.length() > 10000000)
		{
			m_iFactor = 10;
		}
	}
	/**
	 * Reads fields at fixed positions in hh:mm:ss.mmm, the inverse of to000000 for hours below
	 * 100; a shorter string, such as an empty label, makes substring throw.
	 */
	private static long toMillis(String _s)
	{
		int ih = Integer.parseInt(_s.substring(0, 2));
		int im = Integer.parseInt(_s.substring(3, 5));
		int is = Integer.parseInt(_s.substring(6, 8));
		int ims = Integer.parseInt(_s.substring(9, 12));
		
		// 99 hours is 356400000 ms, which still fits in an int before the result is widened to
		// long.
		return (ih * 60 * 60 * 1000) + (im * 60 * 1000) + (is * 1000) + ims;
	}



} // END CL_Application class.
