/*
 * Starts the suite through its parent bundle, then opens the application URL in the system browser
 * when the desktop supports browsing, and logs an ASCII-art banner followed by that URL.
 */
package fr.belmerix.gind.rio.suite;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;

import java.awt.Desktop;
import java.net.URI;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOSuiteBundle extends RIOSuiteAbstractBundle {

    private static Logger LOG = LoggerFactory.getLogger(RIOSuiteBundle.class.getName());

    public RIOSuiteBundle() throws Exception {
        // Both constructor arguments are empty lists.
        super(Arrays.asList(new DWApplicationService[0]), Arrays.asList(new Class[0]));
    }

    public String banner() {
        // The leading line break puts the art on its own lines in the log, and the trailing space
        // separates it from the URL appended in run.
        return "\r\n" + "  _____      _____ ____     _____       _ _       \r\n" + " |  __ \\    |_   _/ __ \\   / ____|     (_) |      \r\n" + " | |__) |_____| || |  | | | (___  _   _ _| |_ ___ \r\n" + " |  _  /______| || |  | |  \\___ \\| | | | | __/ _ \\\r\n" + " | | \\ \\     _| || |__| |  ____) | |_| | | ||  __/\r\n" + " |_|  \\_\\   |_____\\____/  |_____/ \\__,_|_|\\__\\___|\r\n" + "                                                  \r\n" + " ";
    }

    @Override
    public void run() throws Exception {
        // The parent run completes before the browser is opened.
        super.run();

        // Open the application in the default browser when the platform allows it
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(rioga.getApplicationUrl()));
        }
        // This is logged whether or not a browser was opened.
        LOG.info(banner() + getRioga().getApplicationUrl());
    }

}
