/*
 * Entry point: loads one AbstractPackager through the service loader, calls its launch with the
 * command-line arguments, then sets the look and feel and opens an InstallerJFrame for it on the
 * Swing event thread.
 */
package fr.belmerix.gind.packager;

import fr.belmerix.gind.packager.swing.InstallerJFrame;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

public class Main {

    private static Logger LOG = Logger.getLogger(Main.class.getName());

    private static ServiceLoader<AbstractPackager> installerLoader = ServiceLoader.load(AbstractPackager.class);
    private static List<AbstractPackager> installer = new ArrayList<>();

    public static void main(final String[] args) throws Exception {
        installer.clear();
        installerLoader.reload();
        Iterator<AbstractPackager> objectFactoryIterator = installerLoader.iterator();
        while (objectFactoryIterator.hasNext()) {
            final AbstractPackager command = objectFactoryIterator.next();
            LOG.info("Load installer in class: " + command.getClass());
            installer.add(command);
        }

        // These checks run only with assertions enabled; otherwise having no installer makes
        // get(0) throw, and with several installers the first one found wins.
        assert installer.size() != 0 : "No installer found";
        assert installer.size() == 1 : "Several installers found";

        final AbstractPackager launcher = installer.get(0);
        launcher.launch(args);

        // Set before the frame is built so that its widgets pick up Nimbus.
        initLookAndFeel();
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new InstallerJFrame(launcher).setVisible(true);
            }
        });
    }

    /**
     * Leaves the default look and feel when Nimbus is not installed; failures are logged, not
     * thrown.
     */
    public static void initLookAndFeel() {
        //nimbus
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, null, ex);
        }
    }
}
