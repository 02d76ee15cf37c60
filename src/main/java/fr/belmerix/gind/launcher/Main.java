/*
 * getLaunchers and getConfiguration each build their value once and cache it in a static field, so
 * every later call sees the same launchers and settings. The prompt loop reads standard input line
 * by line and hands each line to execute until stop clears running. execute sends the line to the
 * current launcher set by use, or to its command switch. find turns a word into a launcher, and
 * runTask looks a task up by shortcut. Errors are printed to the given stream rather than thrown.
 */
package fr.belmerix.gind.launcher;

import fr.belmerix.gind.launcher.tasks.AbstractTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * Starts the program: finds every launcher, then offers a typed-command prompt to start and stop
 * them, show their info and run their tasks. Arguments: "start" starts the launchers that the
 * configuration's "start" key names (every launcher when the key is absent); "noconsole" opens
 * no prompt.
 */
public class Main {

	private static final String HELP = String.join("\n", //
			"  list                               the launchers, by number", //
			"  start|stop|info|tasks <launcher>   <launcher> is its number or its prompt name", //
			"  run <launcher> <shortcut> [args]   runs one of its tasks", //
			"  use <launcher>                     lines go to that launcher until 'back'", //
			"  quit");

	/**
	 * Class names to drop; they must be added before the first getLaunchers call, since the list
	 * is cached after that and never filtered again.
	 */
	private static final Set<String> IGNORED = new HashSet<>();
	private static List<AbstractLauncher> launchers = null;
	private static Configuration configuration = null;
	/**
	 * Set by use and cleared by back or stop; while set, typed lines go to this launcher.
	 */
	private static AbstractLauncher current = null;
	/**
	 * Volatile, so a stop() called from another thread is seen by the prompt loop.
	 */
	private static volatile boolean running = false;

	public static void addLauncherToIgnore(Class<? extends AbstractLauncher> launcherClass) {
		IGNORED.add(launcherClass.getName());
	}

	/**
	 * Every registered launcher that could be built, less those that launchers asked to ignore.
	 */
	public static synchronized List<AbstractLauncher> getLaunchers() {
		if (launchers == null) {
			List<AbstractLauncher> found = new ArrayList<>();
			// A ServiceConfigurationError from hasNext or next is printed, and loading goes on
			// with the next provider.
			Iterator<AbstractLauncher> it = ServiceLoader.load(AbstractLauncher.class).iterator();
			while (true) {
				try {
					if (!it.hasNext()) {
						break;
					}
					found.add(it.next());
				} catch (ServiceConfigurationError e) {
					System.err.println("A launcher cannot be loaded: " + e.getMessage());
				}
			}
			found.removeIf(l -> IGNORED.contains(l.getClass().getName()));
			launchers = found;
		}
		return launchers;
	}

	private static synchronized Configuration getConfiguration() throws Exception {
		if (configuration == null) {
			configuration = new Configuration();
		}
		return configuration;
	}

	public static void main(String[] args) throws Exception {
		List<String> options = Arrays.asList(args);
		running = true;
		if (options.contains("start")) {
			Object names = getConfiguration().getProperties().get("start");
			// The value is split on commas with any surrounding spaces; "cep, web" gives ["cep",
			// "web"], matched against prompt names, and an empty value gives [""], which starts
			// nothing.
			List<String> toStart = names == null ? null : Arrays.asList(names.toString().split("\\s*,\\s*"));
			for (AbstractLauncher launcher : getLaunchers()) {
				if (toStart == null || toStart.contains(launcher.getPromptName())) {
					// start prints a failure and returns, so the other launchers are still
					// started.
					start(launcher, System.out);
				}
			}
		}
		if (options.contains("noconsole")) {
			return;
		}
		System.out.println("Type help for the commands.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (running) {
			System.out.print((current == null ? "gind" : current.getPromptName()) + "> ");
			System.out.flush();
			String line = in.readLine();
			// End of input stops every launcher, as quit does.
			if (line == null) {
				stop();
			} else {
				execute(line, System.out);
			}
		}
		// the servers' threads would keep the program alive
		System.exit(0);
	}

	/**
	 * Stops every started launcher and ends the prompt.
	 */
	public static void stop() {
		for (AbstractLauncher launcher : getLaunchers()) {
			if (launcher.isStarted()) {
				try {
					launcher.stop();
				} catch (Exception e) {
					System.err.println("Cannot stop " + launcher.getName() + ": " + e);
				}
			}
		}
		current = null;
		running = false;
	}

	/**
	 * Runs one line typed at the prompt; what it does and every error go to out.
	 */
	static void execute(String line, PrintStream out) {
		// An empty or blank line gives the single word "", which the switch below ignores.
		List<String> words = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
		String command = words.remove(0);
		try {
			// With a current launcher, every line except "back" goes to it, even "quit": first to
			// interpret, then as a task shortcut followed by its arguments.
			if (current != null && !command.equals("back")) {
				if (!current.interpret(line)) {
					runTask(current, command, words, out);
				}
				return;
			}
			switch (command) {
			case "":
				break;
			case "help":
				out.println(HELP);
				break;
			case "list":
				for (int i = 0; i < getLaunchers().size(); i++) {
					AbstractLauncher l = getLaunchers().get(i);
					out.println("  " + (i + 1) + "\t" + l.getPromptName() + "\t" + l.getName() + (l.isStarted() ? "\t(started)" : ""));
				}
				break;
			case "start":
				// find takes the launcher word off words.
				start(find(words), out);
				break;
			case "stop":
				find(words).stop();
				out.println("stopped");
				break;
			case "info":
				out.println(find(words).getInfo());
				break;
			case "tasks":
				for (AbstractTask task : find(words).getTasks()) {
					out.println("  " + task.getShortcut() + "\t" + task.getName() + "\t" + task.getDescription());
				}
				break;
			case "run":
				AbstractLauncher launcher = find(words);
				// What is left after the launcher and shortcut becomes the task's arguments; with
				// no shortcut, "" matches only a task whose shortcut is empty.
				runTask(launcher, words.isEmpty() ? "" : words.remove(0), words, out);
				break;
			case "use":
				current = find(words);
				break;
			case "back":
				current = null;
				break;
			case "quit":
			case "exit":
				stop();
				break;
			default:
				out.println("Unknown command: " + command + " (type help)");
			}
		} catch (Exception e) {
			// This also reports find's IllegalArgumentException for a missing or unknown launcher.
			out.println("Error: " + e);
		}
	}

	private static void start(AbstractLauncher launcher, PrintStream out) {
		try {
			launcher.start(getConfiguration());
			out.println(launcher.getName() + " started");
		} catch (Throwable e) {
			out.println("Cannot start " + launcher.getName() + ": " + e);
		}
	}

	private static void runTask(AbstractLauncher launcher, String shortcut, List<String> args, PrintStream out) {
		for (AbstractTask task : launcher.getTasks()) {
			// The first task with the shortcut runs and the search stops, so a later task sharing
			// that shortcut never runs.
			if (task.getShortcut().equals(shortcut)) {
				try {
					task.process(args);
				} catch (Exception e) {
					out.println("Task " + task.getName() + " failed: " + e.getMessage());
				}
				return;
			}
		}
		out.println("Unknown task: " + shortcut + " (type tasks <launcher>)");
	}

	/**
	 * The launcher named by the first word, which is taken off: its number in the list, or its
	 * prompt name when no other launcher shares it.
	 */
	private static AbstractLauncher find(List<String> words) {
		if (words.isEmpty()) {
			throw new IllegalArgumentException("a launcher is needed");
		}
		String name = words.remove(0);
		List<AbstractLauncher> all = getLaunchers();
		// Numbers are 1-based as in list: "2" gives index 1, while "0" gives -1 and is rejected.
		if (name.matches("\\d+")) {
			int index = Integer.parseInt(name) - 1;
			if (index < 0 || index >= all.size()) {
				throw new IllegalArgumentException("no launcher number " + name);
			}
			return all.get(index);
		}
		List<Integer> matches = new ArrayList<>();
		for (int i = 0; i < all.size(); i++) {
			if (name.equals(all.get(i).getPromptName())) {
				matches.add(i + 1);
			}
		}
		if (matches.isEmpty()) {
			throw new IllegalArgumentException("no launcher " + name);
		}
		if (matches.size() > 1) {
			throw new IllegalArgumentException(name + " is the prompt name of launchers " + matches + ": give the number");
		}
		// matches holds 1-based numbers, hence the minus one.
		return all.get(matches.get(0) - 1);
	}
}
