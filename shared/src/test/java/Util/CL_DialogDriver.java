package Util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.security.Permission;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * Runs a program on its own thread, where System.exit throws in place of ending the test JVM,
 * and answers its dialogs and clicks its buttons as a user would.
 */
public class CL_DialogDriver
{
	public static final long TIMEOUT = 60000;
	private static final String PROGRAM = "program";

	/** Thrown by System.exit in place of ending the JVM. */
	static class ExitException extends SecurityException
	{
		final int status;

		ExitException(int status)
		{
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	private final Thread thread;
	private volatile Integer exitStatus;
	private volatile Throwable failure;

	@SuppressWarnings("removal")
	public CL_DialogDriver(Runnable program)
	{
		if (!(System.getSecurityManager() instanceof NoExit))
		{
			System.setSecurityManager(new NoExit());
		}
		thread = new Thread(() -> {
			try
			{
				program.run();
			}
			catch (ExitException exit)
			{
				exitStatus = exit.status;
			}
			catch (Throwable throwable)
			{
				throwable.printStackTrace();
				failure = throwable;
			}
		}, PROGRAM);
		thread.start();
	}

	/** Starts a player: answers its first file chooser with the file, and returns once its window is up. */
	public static CL_DialogDriver start(Runnable player, File file) throws Throwable
	{
		CL_DialogDriver driver = new CL_DialogDriver(player);
		driver.choose(file);
		if (driver.exitStatus() != null) throw new AssertionError("the player exited");
		return driver;
	}

	/** Waits for the program's thread to end and returns its exit status, null if it did not exit. */
	public Integer exitStatus() throws Throwable
	{
		thread.join(TIMEOUT);
		if (failure != null) throw failure;
		if (thread.isAlive()) throw new AssertionError("the program did not end");
		return exitStatus;
	}

	/**
	 * Waits for the next file chooser that shows. A modal dialog shown off the event thread blocks
	 * only a moment after it shows, and closing it before that would leave its caller blocked: so
	 * this and message() wait that moment out.
	 */
	public JFileChooser chooser() throws InterruptedException
	{
		JFileChooser chooser = find(JFileChooser.class, c -> true);
		Thread.sleep(300);
		return chooser;
	}

	/** Answers the next file chooser with the file, or cancels it when the file is null. */
	public void choose(File file) throws Exception
	{
		JFileChooser chooser = chooser();
		onEventThread(() -> {
			if (file == null)
			{
				chooser.cancelSelection();
			}
			else
			{
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
	}

	/** Waits for the next message dialog, closes it and returns its text. */
	public String message() throws Exception
	{
		JOptionPane pane = find(JOptionPane.class, p -> true);
		Thread.sleep(300);
		onEventThread(() -> pane.setValue(JOptionPane.OK_OPTION));
		waitFor(() -> !pane.isShowing());
		return String.valueOf(pane.getMessage());
	}

	/**
	 * Clicks the showing button with this text, once it is enabled, and returns when its action
	 * is done or has opened a modal dialog (whose loop runs the empty task queued behind it).
	 */
	public void click(String text) throws Exception
	{
		// setEnabled sets the button, then its model, which doClick asks
		AbstractButton button = find(AbstractButton.class, b -> text.equals(b.getText()) && b.getModel().isEnabled());
		SwingUtilities.invokeLater(() -> button.doClick(0));
		onEventThread(() -> {});
	}

	/** The players' time label, the one in bold 36. */
	public static JLabel timeLabel()
	{
		return find(JLabel.class, label -> label.getFont().getSize() == 36);
	}

	/** The players' position slider. */
	public static JScrollBar slider()
	{
		return find(JScrollBar.class, slider -> true);
	}

	/**
	 * Clicks ► and returns once the play thread stands held, right after it has set the time label
	 * for its first 1024 bytes. From then on each thread but the event thread that sets that label
	 * is held there until the returned gate gives it a permit: a test acts while playback stands still.
	 */
	public Semaphore playHeld(JLabel time) throws Exception
	{
		Semaphore gate = new Semaphore(0);
		time.addPropertyChangeListener("text", event -> {
			if (!SwingUtilities.isEventDispatchThread()) gate.acquireUninterruptibly();
		});
		click("\u25BA");
		waitFor(gate::hasQueuedThreads);
		return gate;
	}

	/** Milliseconds as the players show them: HH:MM:SS.mmm. */
	public static String hms(long lMillis)
	{
		return String.format("%02d:%02d:%02d.%03d", lMillis / 3600000, lMillis / 60000 % 60, lMillis / 1000 % 60, lMillis % 1000);
	}

	/** Waits for a showing component of this type that matches, and returns it. */
	public static <T extends Component> T find(Class<T> type, Predicate<T> predicate)
	{
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
			{
				if (window.isShowing() && (found[0] = search(window, type, predicate)) != null) return true;
			}
			return false;
		});
		return type.cast(found[0]);
	}

	private static <T extends Component> T search(Component component, Class<T> type, Predicate<T> predicate)
	{
		if (type.isInstance(component) && component.isShowing() && predicate.test(type.cast(component))) return type.cast(component);
		if (component instanceof Container)
		{
			for (Component child : ((Container) component).getComponents())
			{
				T found = search(child, type, predicate);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Polls the condition until it holds; fails after TIMEOUT. */
	public static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException exception)
			{
				throw new AssertionError(exception);
			}
		}
	}

	public static void onEventThread(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Closes every window, so that the next test starts on a clean screen. */
	public static void disposeWindows() throws Exception
	{
		onEventThread(() -> {
			for (Window window : Window.getWindows()) window.dispose();
		});
	}

	@SuppressWarnings("removal")
	private static class NoExit extends SecurityManager
	{
		@Override public void checkPermission(Permission permission)
		{
		}

		/** Throws on System.exit from a program's thread; JFrame's EXIT_ON_CLOSE asks here too, and passes. */
		@Override public void checkExit(int status)
		{
			if (PROGRAM.equals(Thread.currentThread().getName()) && StackWalker.getInstance().walk(frames -> frames.anyMatch(
					frame -> frame.getClassName().equals("java.lang.Runtime") && frame.getMethodName().equals("exit"))))
			{
				throw new ExitException(status);
			}
		}
	}
}
