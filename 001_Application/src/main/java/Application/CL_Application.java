/*
 * Shows a splash window for about three seconds, then tries to open a web page in the default
 * browser, copies seven embedded jar resources into the directory given by CL_Path.getDefault(),
 * and exits. Everything runs in sequence inside the constructor on the calling thread, so each
 * step starts only after the one before it has finished. The splash window is hidden before the
 * browser opens and the copies begin.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Path;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

public class CL_Application {

     /**
      * Holds the working directory as it was when the class was loaded.
      */
     public static String DEFAULT_JAR = System.getProperty("user.dir");            

     public CL_Application(){
        
        //splash
        CL_SplashScreen splashScreen = new CL_SplashScreen();
        // Undecorated is set before the window is made visible, as AWT requires.
        splashScreen.setUndecorated(true);
        splashScreen.positionAtCenter(1,1);
        splashScreen.setVisible(true);        
        CL_AsyncImageLoader asyncLoader = new CL_AsyncImageLoader(splashScreen);
        asyncLoader.start();
        try {
            // Blocks the calling thread for 3000 ms while the loader thread started above runs. An
            // interrupt ends the wait early, and the splash is still hidden.
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } 
        splashScreen.setVisible(false); 
       
        //open the redirection page in the browser
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){           
           try {
               // Any failure here, including a bad URI or no browser, is only printed, so the
               // copies below still run.
               Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=KA0"));	        		
           } catch (Exception e) { 
               e.printStackTrace();
           }
        }
        
        //copy all jars
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioAppendMy2Files.jar"), new File(CL_Path.getDefault()+"/AudioAppendMy2Files.jar"));                         
        // Target names drop the UX_ prefix and, for some resources, the RJ suffix, e.g.
        // UX_AudioChangeFormatMyFileRJ.jar becomes AudioChangeFormatMyFile.jar.
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioChangeFormatMyFileRJ.jar"), new File(CL_Path.getDefault()+"/AudioChangeFormatMyFile.jar")); 
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioExtractFromMyFile.jar"), new File(CL_Path.getDefault()+"/AudioExtractFromMyFile.jar"));                  
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioFadeInMyFile.jar"), new File(CL_Path.getDefault()+"/AudioFadeInMyFile.jar"));                  
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioFadeOutMyFile.jar"), new File(CL_Path.getDefault()+"/AudioFadeOutMyFile.jar"));                  
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioSimplePlayerRJ.jar"), new File(CL_Path.getDefault()+"/AudioSimplePlayer.jar"));  
        CL_File.copy(getClass().getResourceAsStream("/APP/UX_AudioSimplePlayerExtractMyAudioRJ.jar"), new File(CL_Path.getDefault()+"/AudioSimplePlayerExtractMyAudio.jar"));  
        // Ends the JVM even if AWT or other threads are still alive, so the process stops after
        // the last copy.
        System.exit(0);
     }
     
     public static void main(String[] args) {
        new CL_Application();     
     }
    

    
}
