package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Loads the splash picture off the event thread, then shows it in the splash screen.
 */
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen m_splashScreen;

	public CL_AsyncImageLoader(CL_SplashScreen splashScreen)
	{
		m_splashScreen = splashScreen;
	}

	@Override public void run()
	{
		ImageIcon icon = new ImageIcon(CL_AsyncImageLoader.class.getResource("splash.png"));
		SwingUtilities.invokeLater(() -> m_splashScreen.setImage(icon));
	}
}
