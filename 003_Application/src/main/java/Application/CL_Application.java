/*
 * Converts one audio file to another format through a short run of Swing dialogs, then exits. main
 * shows a splash screen for three seconds while a background loader runs, and sometimes opens a
 * web page. It then asks for an input file with up to three open dialogs, offers output types that
 * depend on the input extension, and asks for the output file the same way. The pair of extensions
 * picks the converter: the javazoom Converter for mp3 to wav, mp3.Main for wav to mp3, and Java
 * Sound AudioSystem.write for every other pair. getAudioDataBytes is a separate in-memory helper
 * that re-encodes audio bytes to a requested format.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionSavePane;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import javazoom.jl.converter.Converter;

import mp3.Main;

public class CL_Application {

	// default country for language
	public static String m_sLang	= "FRA";
	
	// default theme
	public static String m_sStyle	= null;
	
	// default directory
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	/**
	 * Runs the whole program step by step on the calling thread, and ends the JVM itself at the
	 * end.
	 */
	public static void main(String[] args) {
		// OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO //
		// OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO //
		// OO                      DISPLAY                      OO //
		// OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO //
		// OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO //

        // splash screen
        final CL_SplashScreen mySplash =
        	new CL_SplashScreen();
        // The splash is shown without window decorations and centred before it becomes visible.
        mySplash.setUndecorated(true);
        mySplash.positionAtCenter(1, 1);
        mySplash.setVisible(true);

        // asynchronous loader
        CL_AsyncImageLoader asyncLoader = new CL_AsyncImageLoader(mySplash);
        // The loader gets the splash so it can work on it while this thread sleeps for three
        // seconds. The splash is then hidden whether or not loading has finished, because nothing
        // waits for the loader.
        asyncLoader.start();

        // wait
		try { Thread.sleep(3000); } catch (InterruptedException e) { e.printStackTrace(); }	
		
		// hide the splash screen
		mySplash.setVisible(false);

		// occasionally open the publisher page
		Random rn = new Random();
 		// nextInt(10) returns 0 to 9, so the page opens on about one start in ten, and only where
 		// the desktop and its browsing are supported. Failures are printed and ignored.
 		if ( rn.nextInt(10)==0 && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) ) {
 		 	try {
       			Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=T1"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
 		}
		rn = null;
		
		// Any exception from here on, including decoding, encoding and I/O failures, is caught
		// below and its message is shown in a dialog before the exit.
		try {
			   // input filters
			   ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
			   alFilters.add( new CL_Filter("aiff", "aiff - Audio AIFF") );
			   alFilters.add( new CL_Filter("au", "au - Audio AU") );
			   alFilters.add( new CL_Filter("snd", "snd - Audio SND") );
			   alFilters.add( new CL_Filter("wav", "wav - Audio WAVE") );
			   alFilters.add( new CL_Filter("mp3", "mp3 - Audio MP3") );

			   // Audio input file 1
			   int iTrys = 0;
		       File myAudio1FileIN = null;
		       // Names audio1.wav in the chooser's default directory and passes it to the first
		       // dialog as the initial selection.
		       myAudio1FileIN = new File(new JFileChooser().getCurrentDirectory() + File.separator + "audio1.wav") ;
		       // Always shows the dialog once, then repeats while the choice is null, has no
		       // extension, or has an extension outside the five filters, up to three dialogs in
		       // all. For example, picking song.ogg twice and then song.mp3 stops at the third try
		       // with song.mp3, while three bad picks leave the last pick in place.
		       while ( (iTrys==0) || (myAudio1FileIN==null && iTrys<3) || (myAudio1FileIN!=null && CL_File.getExtension(myAudio1FileIN)==null && iTrys<3) || ((myAudio1FileIN!=null && iTrys<3) && (!CL_File.getExtension(myAudio1FileIN).equals("mp3") && !CL_File.getExtension(myAudio1FileIN).equals("aiff") && !CL_File.getExtension(myAudio1FileIN).equals("au") && !CL_File.getExtension(myAudio1FileIN).equals("snd") && !CL_File.getExtension(myAudio1FileIN).equals("wav"))) ) {
		          myAudio1FileIN = CL_OptionOpenPane
		                      .showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, "- Audio 1 (IN) -", "OK", myAudio1FileIN);
		          iTrys++;
		       }
		       // Null after the retries means no file was chosen, so nothing else runs and the
		       // program exits.
		       if ( myAudio1FileIN!=null ) {
		    	   // Audio ouput file 2
		    	   File myAudio2FileOUT = null;
				   ArrayList<CL_Filter> alFiltersOUT = new ArrayList<CL_Filter>();
		    	   // The input extension decides both the output filters and the proposed output
		    	   // name. An mp3 can only become a wav, a wav can become any other type, and
		    	   // aiff, au and snd each become one of the others.
		    	   String sExt = CL_File.getExtension(myAudio1FileIN);
		    	   if ( sExt.equals("mp3") ) {
		    		   alFiltersOUT.add( new CL_Filter("wav", "wav - Audio WAVE") );
		    		   // Replaces the text after the last dot, so /music/song.mp3 proposes
		    		   // /music/song.wav.
		    		   myAudio2FileOUT = new File(myAudio1FileIN.getPath().substring(0, myAudio1FileIN.getPath().lastIndexOf(".")) + ".wav");
		    	   } else if ( sExt.equals("wav") ) {
		    		   alFiltersOUT.add( new CL_Filter("aiff", "aiff - Audio AIFF") );
		    		   alFiltersOUT.add( new CL_Filter("au", "au - Audio AU") );
		    		   alFiltersOUT.add( new CL_Filter("snd", "snd - Audio SND") );
		    		   alFiltersOUT.add( new CL_Filter("mp3", "mp3 - Audio MP3") );
		    		   myAudio2FileOUT = new File(myAudio1FileIN.getPath().substring(0, myAudio1FileIN.getPath().lastIndexOf(".")) + ".mp3");
		    	   } else if ( CL_File.getExtension(myAudio1FileIN).equals("aiff") ) {
		    		   alFiltersOUT.add( new CL_Filter("au", "au - Audio AU") );
		    		   alFiltersOUT.add( new CL_Filter("snd", "snd - Audio SND") );
		    		   alFiltersOUT.add( new CL_Filter("wav", "wav - Audio WAVE") );
		    		   myAudio2FileOUT = new File(myAudio1FileIN.getPath().substring(0, myAudio1FileIN.getPath().lastIndexOf(".")) + ".wav");
		    	   } else if ( CL_File.getExtension(myAudio1FileIN).equals("au") ) {
		    		   alFiltersOUT.add( new CL_Filter("aiff", "aiff - Audio AIFF") );
		    		   alFiltersOUT.add( new CL_Filter("snd", "snd - Audio SND") );
		    		   alFiltersOUT.add( new CL_Filter("wav", "wav - Audio WAVE") );
		    		   myAudio2FileOUT = new File(myAudio1FileIN.getPath().substring(0, myAudio1FileIN.getPath().lastIndexOf(".")) + ".wav");
		    	   } else if ( CL_File.getExtension(myAudio1FileIN).equals("snd") ) {
		    		   alFiltersOUT.add( new CL_Filter("aiff", "aiff - Audio AIFF") );
		    		   alFiltersOUT.add( new CL_Filter("au", "au - Audio AU") );
		    		   alFiltersOUT.add( new CL_Filter("wav", "wav - Audio WAVE") );
		    		   myAudio2FileOUT = new File(myAudio1FileIN.getPath().substring(0, myAudio1FileIN.getPath().lastIndexOf(".")) + ".wav");
		    	   }
			       // The counter is reset so the save dialog also gets its own forced first
			       // showing and at most three tries.
			       iTrys = 0;
				   while ( (iTrys==0) || (myAudio2FileOUT==null && iTrys<3) || (myAudio2FileOUT!=null && CL_File.getExtension(myAudio2FileOUT)==null && iTrys<3) || ((myAudio2FileOUT!=null && iTrys<3) && (!CL_File.getExtension(myAudio2FileOUT).equals("mp3") && !CL_File.getExtension(myAudio2FileOUT).equals("aiff") && !CL_File.getExtension(myAudio2FileOUT).equals("au") && !CL_File.getExtension(myAudio2FileOUT).equals("snd") && !CL_File.getExtension(myAudio2FileOUT).equals("wav"))) ) {
					  	myAudio2FileOUT = CL_OptionSavePane
				          	.showSaveDialogFileWithFilters(null, new JFileChooser(), alFiltersOUT, "- Audio 2 -", "OK", myAudio2FileOUT);
				       iTrys++;
				   }
				   if ( myAudio2FileOUT!=null ) {
					   // The input and output extensions together pick one of three conversion
					   // routes, and the last route takes every pair that the first two do not
					   // match.
					   String sMinExt = CL_File.getExtension(myAudio2FileOUT);
					   if ( sExt.equals("mp3") && sMinExt.equals("wav") ) {
						   // convert
						   Converter converter = new Converter();
						   // Decodes the mp3 into a wav file at the output path. The written
						   // file's header is then read back, so the message shows the format
						   // actually produced.
						   converter.convert(myAudio1FileIN.getPath(), myAudio2FileOUT.getPath());
						   // wav data
						   AudioFileFormat baseFileFormat = null;
						   baseFileFormat = AudioSystem.getAudioFileFormat(myAudio2FileOUT);
						   JOptionPane.showMessageDialog(null, myAudio2FileOUT.getAbsolutePath() + " [" + baseFileFormat.getFormat().toString() + "]");
					   } else if ( sExt.equals("wav") && sMinExt.equals("mp3") ) {
						   // convert
						   String[] mp3Args = {"--preset", "standard", "-q", "0", "-m", "s", myAudio1FileIN.getPath(), myAudio2FileOUT.getPath()};
						   // Call the driver routine directly.
						   Main mp3 = new Main();
						   // A small wait window is shown because the encoding below blocks this
						   // thread until it returns.
						   JDialog jDialog = new JDialog();
						   jDialog.setTitle("ChangeFormatMyAudioFile");
						   jDialog.getContentPane().add( new JLabel(" Please wait ..."), BorderLayout.CENTER );
						   jDialog.setSize(200, 80);
						   jDialog.setResizable(false);
						   jDialog.setLocationRelativeTo(null);
						   jDialog.setVisible(true);
						   // Paints the dialog's contents right away from this thread, before the
						   // blocking encode starts.
						   jDialog.update( jDialog.getGraphics() );
						   try {
						        // Blocks until the encoding returns. On an exception the dialog
						        // is hidden and the exception goes on to the message at the end,
						        // in place of the one below.
						        mp3.run(mp3Args);
						   } catch(Exception e) {
							    jDialog.setVisible(false);
								throw e;
						   }
						   jDialog.setVisible(false);
						   // mp3 data
						   JOptionPane.showMessageDialog(null, myAudio2FileOUT.getAbsolutePath());
					   } else {
						   // base AudioInputStream
						   AudioInputStream ais = AudioSystem.getAudioInputStream(myAudio1FileIN);
						   // Java Sound writes the stream's sample format unchanged into the
						   // chosen container type, and AudioSystem.write throws
						   // IllegalArgumentException if that type cannot hold the stream. This is
						   // why the message below shows the input stream's format.
						   AudioFileFormat.Type targetType = null;
						   // audio data
						   if ( sMinExt.equals("aiff") ) {
							   targetType = AudioFileFormat.Type.AIFF;
							   AudioSystem.write(ais, targetType, myAudio2FileOUT);
						   } else if ( sMinExt.equals("au") ) {
							   targetType = AudioFileFormat.Type.AU;
							   AudioSystem.write(ais, targetType, myAudio2FileOUT);
						   } else if ( sMinExt.equals("snd") ) {
							   // an .snd file is the Sun audio format that AU writes; no writer takes SND
							   targetType = AudioFileFormat.Type.AU;
							   AudioSystem.write(ais, targetType, myAudio2FileOUT);
						   } else if ( sMinExt.equals("wav") ) {
							   targetType = AudioFileFormat.Type.WAVE;
							   AudioSystem.write(ais, targetType, myAudio2FileOUT);
						   } else {
							   // only a wav input can become an mp3
							   throw new IllegalArgumentException("file type not supported: " + sMinExt);
						   }
						   JOptionPane.showMessageDialog(null, myAudio2FileOUT.getAbsolutePath() + " [" + ais.getFormat().toString() + "]");
					   }
				   }
		       }
	   } catch (Exception e) {
		   JOptionPane.showMessageDialog(null, e.getMessage());
	   }
	   
       // Ends the JVM on every path, including cancellation and errors, so the hidden splash and
       // any other windows cannot keep it running.
       System.exit(0);
	}

	/**
	 * Decodes a complete audio file held in memory and returns its raw sample bytes re-encoded to
	 * audioFormat, without a file header. The header must be included in sourceBytes, since
	 * AudioSystem needs it to recognise the type.
	 */
	public static byte[] getAudioDataBytes(byte[] sourceBytes, AudioFormat audioFormat)
	        throws UnsupportedAudioFileException, IllegalArgumentException,
	        Exception {
	    // Null or empty input bytes and a null target format are rejected before any stream is
	    // opened.
	    if ((sourceBytes == null) || (sourceBytes.length == 0) || (audioFormat == null)) {
	        throw new IllegalArgumentException("Illegal Argument passed to this method");
	    }//generate an IllegalArgumentException if a parameter is null or not set.
	    ByteArrayInputStream bais = null;
	    AudioInputStream sourceAIS = null;
	    AudioInputStream convertAIS1 = null;
	    AudioInputStream convertAIS2 = null;
	    ByteArrayOutputStream baos = null;
	    try {
	        bais = new ByteArrayInputStream(sourceBytes);
	        sourceAIS = AudioSystem.getAudioInputStream(bais);
	        AudioFormat sourceFormat = sourceAIS.getFormat();
	        // Converts first to 16-bit signed little-endian PCM, keeping the source rate and
	        // channel count. For example, a 44100 Hz stereo source gives frames of 2 × 2 = 4 bytes
	        // at 44100 frames per second.
	        AudioFormat convertFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
	                sourceFormat.getSampleRate(),
	                16,
	                sourceFormat.getChannels(),
	                sourceFormat.getChannels() * 2,
	                sourceFormat.getSampleRate(),
	                false);
	        convertAIS1 = AudioSystem.getAudioInputStream(convertFormat, sourceAIS);
	        // Going through plain PCM lets a compressed source reach any target that Java Sound
	        // can derive from PCM. Either call throws IllegalArgumentException when no converter
	        // supports that step.
	        convertAIS2 = AudioSystem.getAudioInputStream(audioFormat, convertAIS1);
	        //The media framework takes care of converting the stream in real time.
	        baos = new ByteArrayOutputStream();
	        final byte buffer[] = new byte[8192];
	        // Reads in 8192-byte chunks until read returns -1, so the whole converted stream is
	        // held in memory.
	        for (int readCount; (readCount = convertAIS2.read(buffer, 0, buffer.length)) != -1;)
	            baos.write(buffer, 0, readCount);
	        return baos.toByteArray();
	    } catch (UnsupportedAudioFileException uafe) {
	        // Each catch rethrows the same exception, so callers see the original failure after
	        // the finally block has run.
	        throw uafe;
	    } catch (IOException ioe) {
	        throw ioe;
	    } catch (IllegalArgumentException iae) {
	        throw iae;
	    } catch (Exception e) {
	        throw e;
	    } finally {
	        // Closes the streams in the reverse of the order they were opened, each in its own try
	        // so that one failing close does not skip the others. A null means that stream was
	        // never opened.
	        if (baos != null) {
	            try {
	                baos.close();
	            } catch (Exception e) {
	            }//Do nothing
	        }
	        if (convertAIS2 != null) {
	            try {
	                convertAIS2.close();
	            } catch (Exception e) {
	            }//Do nothing
	        }
	        if (convertAIS1 != null) {
	            try {
	                convertAIS1.close();
	            } catch (Exception e) {
	            }//Do nothing
	        }
	        if (sourceAIS != null) {
	            try {
	                sourceAIS.close();
	            } catch (Exception e) {
	            }//Do nothing
	        }
	        if (bais != null) {
	            try {
	                bais.close();
	            } catch (Exception e) {
	            }//Do nothing
	        }
	    }
	}

}
