/*
 * Configures java.util.logging once when the class loads, then starts the tweet bot. The logging
 * settings come from a properties file in the relative conf directory, or from the classpath if
 * that file is absent. main builds one TwitterManager from ../conf/config.properties and runs init
 * and then sendMessages on a background thread. Meanwhile the main thread runs the console prompt
 * against the same manager. Lines typed before init has set the client are not posted.
 */
package fr.belmerix.gind.infra.twitter;

import fr.belmerix.gind.infra.twitter.util.CommandReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class Main {

	private static Logger LOG = Logger.getLogger(Main.class.getName());

	/**
	 * Relative paths resolve against the process working directory, so the program must be started
	 * from a directory that has conf as a sibling.
	 */
	private static final String LOGGER_PATH = "../conf";
	private static final String LOGGER_FILE = "logger.properties";

	// initialization of log module
	static {
		// Declared outside the try so the finally block can close whichever stream was opened.
		InputStream inputStream = null;
		try {
			// try to find logger file in config directory
			File logger = new File(LOGGER_PATH + "/" + LOGGER_FILE);
			if (logger.exists()) {
				inputStream = new FileInputStream(logger);
				if (inputStream != null) {
					LogManager.getLogManager().readConfiguration(inputStream);
				}
				LOG.fine("load logger at: " + logger);
			} else {
				// try to find logger file in classpath
				inputStream = Main.class.getResourceAsStream(LOGGER_FILE);
				if (inputStream != null) {
					LogManager.getLogManager().readConfiguration(inputStream);
				}
				LOG.fine("load logger in classpath: " + LOGGER_FILE);
			}
		} catch (Exception e) {
			// An exception thrown from a static initializer surfaces as
			// ExceptionInInitializerError, so main never runs.
			throw new RuntimeException("couldn't initialize logging properly", e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					throw new RuntimeException("couldn't initialize logging properly", e);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		banner();
		File conf = new File("../conf/config.properties");
		// The constructor loads the properties at once, so a missing config file fails here before
		// any thread starts.
		final TwitterManager man = new TwitterManager(conf);
		ExecutorService service = Executors.newSingleThreadExecutor();
		// If init or sendMessages throws, the stack trace is printed and this task ends, while the
		// prompt below keeps running.
		service.execute(new Runnable() {
			@Override
			public void run() {
				try {
					man.init();
					man.sendMessages();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Blocks the main thread on standard input until end of input.
		new CommandReader(man).read();
	}

	private static void banner() {
		String banner = " _____ _           _   _____                 _      ___              _       \r\n"
				+ "|  __ (_)         | | |_   _|               | |    / _ \\            (_)      \r\n"
				+ "| |  \\/_ _ __   __| |   | |_      _____  ___| |_  / /_\\ \\ __ _  __ _ _ _ __  \r\n"
				+ "| | __| | '_ \\ / _` |   | \\ \\ /\\ / / _ \\/ _ \\ __| |  _  |/ _` |/ _` | | '_ \\ \r\n"
				+ "| |_\\ \\ | | | | (_| |   | |\\ V  V /  __/  __/ |_  | | | | (_| | (_| | | | | |\r\n"
				+ " \\____/_|_| |_|\\__,_|   \\_/ \\_/\\_/ \\___|\\___|\\__| \\_| |_/\\__, |\\__,_|_|_| |_|\r\n"
				+ "                                                          __/ |              \r\n"
				+ "                                                         |___/               \n\n";
		System.out.println(banner);
	}
}
