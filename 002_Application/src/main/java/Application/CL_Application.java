/*
 * Adds a fade-out to the end of an audio file chosen by the user and saves the result beside it.
 * main shows a splash screen for three seconds, sometimes opens a web page, then asks for an AIFF,
 * AU, SND or WAV file through a filtered open dialog. The file is copied byte for byte into memory
 * until 600000 bytes or fewer remain. Those last bytes get a linearly falling gain, and the whole
 * buffer is written as a new file of the same type and format. The result or any error is shown in
 * a message box, and the process then exits.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;

import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class CL_Application
	{
	/***********************************************************************************************
	 * VARIABLES MEMBRES PUBLIQUES DE CLASSE
	 ***********************************************************************************************/
	public static String m_sLang = "FRA";
	public static String m_sStyle = null;
	/**
	 * Read from the working directory once, when the class is first initialised.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	/***********************************************************************************************
	 * FONCTION MAIN() DE LA CLASSE
	 ***********************************************************************************************/
	public static void main(String[] t_sParams)
		{
		// Object
		CL_SplashScreen clSplashScreen = null;
		CL_AsyncImageLoader clAsyncImageLoader = null;
		Random clRandom = null;
		File fInputAudioFile = null;
		File fOutputAudioFile = null;
		AudioFileFormat afInputAudioFileFormat = null;
		AudioInputStream ios = null;
		ByteArrayOutputStream bytearrayoutputstream = null;
		InputStream isInputStream = null;
		AudioInputStream afstream = null;
		
		// int
		int i;
		int iNbNumber;
		int iTrials;
		
		// Création d'un Splash screen
		clSplashScreen = new CL_SplashScreen();
		clSplashScreen.setUndecorated(true);
		clSplashScreen.positionAtCenter(1, 1);
		clSplashScreen.setVisible(true);

		// Charge l'image asynchron
		clAsyncImageLoader = new CL_AsyncImageLoader(clSplashScreen);
		clAsyncImageLoader.start();

		// Attente la durée du Splash Screen
		try
			{
			// Holds the splash on screen for three seconds; an interruption only prints its trace,
			// and the splash is then hidden early.
			Thread.sleep(3000L);
			}
		catch (InterruptedException intexception)
			{
			intexception.printStackTrace();
			}

		// Puis, ferme le Splash Screen
		clSplashScreen.setVisible(false);
		
		// Ouvre la page Web des logiciels (une fois sur dix)
		clRandom = new Random();
		// nextInt(10) returns 0 to 9, so the page opens on about one run in ten.
		if (clRandom.nextInt(10) == 0)
			{
			// Both checks are needed because a platform may offer a desktop yet not support
			// browsing, and browse would then throw.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
				try
					{
					Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=KA0"));
					}
				catch (Exception exception)
					{
					exception.printStackTrace();
					}
				}
			}
		clRandom = null;
		
		// Définition des filtres
		ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
		// These four extensions are the same ones the selection loop below accepts.
		alFilters.add(new CL_Filter("aiff","aiff - Audio AIFF"));
		alFilters.add(new CL_Filter("au","au - Audio AU"));
		alFilters.add(new CL_Filter("snd","snd - Audio SND"));
		alFilters.add(new CL_Filter("wav","wav - Audio WAVE"));
	
		// Fichier Audio d'entrée (1)
		iTrials = 0;
		// Pre-fills the first dialog with audio1.wav in the chooser's default directory.
		fInputAudioFile = new File(new JFileChooser().getCurrentDirectory() + File.separator + "audio1.wav");
		// iTrials == 0 forces the first dialog. After that the user is asked again while the
		// answer is null, has no extension or has one outside the four accepted, up to three
		// dialogs in all.
		while (iTrials == 0 || (fInputAudioFile == null && iTrials < 3) || (fInputAudioFile != null && CL_File.getExtension(fInputAudioFile) == null && iTrials < 3) 
				|| (fInputAudioFile != null && iTrials < 3 && !CL_File.getExtension(fInputAudioFile).equals("aiff") && !CL_File.getExtension(fInputAudioFile).equals("au") && !CL_File.getExtension(fInputAudioFile).equals("snd") && !CL_File.getExtension(fInputAudioFile).equals("wav"))) // Autres extensions
			{
			fInputAudioFile = CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, "- Audio 1 (IN) -", "OK", fInputAudioFile);
			iTrials++;
			}

		// Fichier Audio de sortie
		if (fInputAudioFile != null)
			{
			ios = null;
			try
				{
				// Object
				bytearrayoutputstream = null;
				
				// Lecture entrée
				fOutputAudioFile = new File(fInputAudioFile.getPath().substring(0, fInputAudioFile.getPath().toLowerCase().lastIndexOf(".")) + "_WithFadeOut." +  CL_File.getExtension(fInputAudioFile));
				// The file format is kept so the output gets the same file type and audio format.
				afInputAudioFileFormat = AudioSystem.getAudioFileFormat(fInputAudioFile);
				ios = AudioSystem.getAudioInputStream(fInputAudioFile);
	
				// Ecriture sortie
				bytearrayoutputstream = new ByteArrayOutputStream();
				byte[] t_bBuffer = new byte[1024];
				byte[] t_bBuffer2 = null;
				for (iNbNumber = 0; iNbNumber != -1; ) 
					{
					// Bytes are copied in 1024-byte reads while more than 600000 remain; a file of
					// 600000 bytes or less goes straight to the fade branch and is faded as a
					// whole.
					if (ios.available() > 600000)
						{
						// On écrit tel quel ce qui est en amont du fadeOut
						iNbNumber = ios.read(t_bBuffer, 0, t_bBuffer.length);
						if(iNbNumber > 0)
							{
							bytearrayoutputstream.write(t_bBuffer, 0, iNbNumber);
							}
						}
					else
						{
						// On applique le fadeOut sur les 600000 derniers octets
						t_bBuffer2 = new byte[600000];
						// Makes one read of up to 600000 bytes, and the loop ends after this
						// branch; if the read returns -1, nothing is faded or written.
						iNbNumber = ios.read(t_bBuffer2, 0, t_bBuffer2.length);
						
						// Gain falls linearly as (600000 - i) / 600000, i being a sample's first byte:
						// byte 0 keeps its full value, byte 300000 half. Each sample is scaled whole,
						// in the stream's byte order, and an unsigned one about its middle value.
						float fFadeAmount = 1.0F / t_bBuffer2.length;
						// Gives bytes per sample, rounding bits up: 16 bits gives 2 and 24 gives
						// 3, so iShift is 16 or 8.
						int iSampleSize = (ios.getFormat().getSampleSizeInBits() + 7) / 8;
						int iShift = 32 - 8 * iSampleSize;
						// For unsigned PCM this is the top bit, 128 for 8-bit. XOR with it turns
						// the value into signed form and back again: 200 becomes 72, is scaled,
						// and then the bit is restored.
						int iUnsignedBit = ios.getFormat().getEncoding() == AudioFormat.Encoding.PCM_UNSIGNED ? 1 << (8 * iSampleSize - 1) : 0;
						boolean bBigEndian = ios.getFormat().isBigEndian();
						// i steps one sample at a time and stops before a partial sample. The gain
						// depends on the offset within the 600000-byte buffer, not on the count
						// read, so after a shorter read the last sample keeps some volume.
						for (i = 0; i + iSampleSize <= iNbNumber; i += iSampleSize)
						    {
						    int iSample = 0;
						    for (int j = 0; j < iSampleSize; j++)
						        {
						        // Assembles the sample most significant byte first; for
						        // little-endian data the bytes are taken from the end of the
						        // sample.
						        iSample = (iSample << 8) | (t_bBuffer2[i + (bBigEndian ? j : iSampleSize - 1 - j)] & 0xFF);
						        }
						    // Worked case, 16-bit little-endian bytes 00 80 at i = 300000: they
						    // assemble to 0x8000, shifting left and back by 16 sign-extends this
						    // to -32768, the gain of 0.5 gives -16384, and that is written back as
						    // bytes 00 C0.
						    iSample = (int)((((iSample ^ iUnsignedBit) << iShift) >> iShift) * (fFadeAmount * (t_bBuffer2.length - i))) ^ iUnsignedBit;
						    for (int j = 0; j < iSampleSize; j++, iSample >>= 8)
						        {
						        t_bBuffer2[i + (bBigEndian ? iSampleSize - 1 - j : j)] = (byte)iSample;
						        }
						    }
						if(iNbNumber > 0)
							{
							bytearrayoutputstream.write(t_bBuffer2, 0, iNbNumber);
							}
						iNbNumber = -1;
						}
					}
				// Closing a ByteArrayOutputStream has no effect, so toByteArray below still
				// returns every byte written.
				bytearrayoutputstream.close();
				bytearrayoutputstream.flush();
			    
				// Ecirture du fichier modifié en sortie
			    isInputStream = new ByteArrayInputStream(bytearrayoutputstream.toByteArray());
			    // The length given is the input's frame count, so the output declares as many
			    // frames as the input.
			    afstream = new AudioInputStream(isInputStream, afInputAudioFileFormat.getFormat(), ios.getFrameLength());
			    // Written with the input file's type, so a WAV input gives a WAV output.
			    AudioSystem.write(afstream,afInputAudioFileFormat.getType(), fOutputAudioFile);
				
				// Fin
				JOptionPane.showMessageDialog(null, fOutputAudioFile.getAbsolutePath() + " [" + ios.getFormat().toString() + "]");
				}
			catch (Exception exception)
				{
				// Any failure, such as an unsupported format or a read error, only shows its
				// message, and no output is reported.
				JOptionPane.showMessageDialog(null, exception.getMessage());
				}
			finally
				{
				// Each close sits in its own try, so a failure closing one stream still lets the
				// other be closed.
				try
					{
					if (bytearrayoutputstream != null)
						{
						bytearrayoutputstream.close();
						bytearrayoutputstream = null;
						}
					}
				catch (Exception exception) {}
				finally
					{
					bytearrayoutputstream = null;
					}
			
				try
					{
					if (ios != null)
						{
						ios.close();
						ios = null;
						}
					}
				catch (Exception exception) {}
				finally
					{
					ios = null;
					}
				}
		}
		
		// Fermeture
		System.exit(0);
		}
	}
