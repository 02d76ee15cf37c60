/*
 * Starts the suite bundle with empty lists given to its parent, runs the parent's startup, then
 * may open the application URL in the system browser and logs an ASCII banner followed by that
 * URL.
 */
package fr.belmerix.gind.rio.suite;

import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;

import java.awt.Desktop;
import java.net.URI;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOSuiteBundle extends RIOSuiteAbstractBundle {

	private static Logger LOG = LoggerFactory.getLogger(RIOSuiteBundle.class.getName());

	public RIOSuiteBundle() throws Exception {
		super(Arrays.asList(), Arrays.asList());
	}

	public String banner() {
		return "\r\n  _____      _____ ____     _____       _ _       \r\n |  __ \\    |_   _/ __ \\   / ____|     (_) |      \r\n | |__) |_____| || |  | | | (___  _   _ _| |_ ___ \r\n |  _  /______| || |  | |  \\___ \\| | | | | __/ _ \\\r\n | | \\ \\     _| || |__| |  ____) | |_| | | ||  __/\r\n |_|  \\_\\   |_____\\____/  |_____/ \\__,_|_|\\__\\___|\r\n                                                  \r\n ";
	}

	@Override
	public void run() throws Exception {
		// The no-argument entry point always asks for the browser; run(false) skips it.
		run(true);
	}

	public void run(boolean openBrowser) throws Exception {
		super.run();
		// isDesktopSupported is checked first because getDesktop throws on platforms without
		// desktop support.
		if (Desktop.isDesktopSupported() && openBrowser == true && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(new URI(rioga.getApplicationUrl()));
		}
		// Logged whether or not a browser was opened.
		LOG.info(banner() + getRioga().getApplicationUrl());

	}

}
