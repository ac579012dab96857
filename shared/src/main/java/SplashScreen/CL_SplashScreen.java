package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The window shown while a program starts; CL_AsyncImageLoader puts the picture in it.
 */
public class CL_SplashScreen extends JFrame
{
	private JLabel m_lblImage = new JLabel();

	public CL_SplashScreen()
	{
		getContentPane().add(m_lblImage);
	}

	/**
	 * Gives the window this size and centres it on the screen.
	 */
	public void positionAtCenter(int iWidth, int iHeight)
	{
		setSize(iWidth, iHeight);
		setLocationRelativeTo(null);
	}

	/**
	 * Shows the picture, with the window resized to it.
	 */
	public void setImage(ImageIcon icon)
	{
		m_lblImage.setIcon(icon);
		positionAtCenter(icon.getIconWidth(), icon.getIconHeight());
	}
}
