package fr.belmerix.gind.launcher;

import fr.belmerix.gind.launcher.tasks.AbstractTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of the program that Main can start and stop from its prompt. Launchers are found with
 * ServiceLoader (META-INF/services/fr.belmerix.gind.launcher.AbstractLauncher).
 */
public abstract class AbstractLauncher {

	private static boolean useHook = true;

	private final List<AbstractTask> tasks = new ArrayList<>();
	private boolean started = false;
	private Thread hook = null;

	public AbstractLauncher() {
	}

	/**
	 * When set (the default), a started launcher is stopped when the JVM exits.
	 */
	public static void setUseHook(boolean use) {
		useHook = use;
	}

	public abstract String getName();

	/**
	 * The name typed at the prompt to reach this launcher.
	 */
	public abstract String getPromptName();

	public abstract String getInfo();

	public abstract void startRunner(Configuration conf) throws Exception;

	public void stopRunner() throws Exception {
	}

	/**
	 * Offered each line typed while this launcher is the prompt's current one; true when the
	 * launcher took it.
	 */
	public boolean interpret(String line) {
		return false;
	}

	public void addTask(AbstractTask task) {
		task.setLauncher(this);
		tasks.add(task);
	}

	public List<AbstractTask> getTasks() {
		return tasks;
	}

	public boolean isStarted() {
		return started;
	}

	public synchronized void start(Configuration conf) throws Exception {
		if (started) {
			return;
		}
		startRunner(conf);
		started = true;
		if (useHook) {
			hook = new Thread(() -> {
				try {
					stopRunner();
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			Runtime.getRuntime().addShutdownHook(hook);
		}
	}

	public synchronized void stop() throws Exception {
		if (hook != null) {
			Runtime.getRuntime().removeShutdownHook(hook);
			hook = null;
		}
		started = false;
		stopRunner();
	}
}
