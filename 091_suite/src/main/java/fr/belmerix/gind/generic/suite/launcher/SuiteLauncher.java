/*
 * Chooses the single GenericSuiteService to launch and drives its lifecycle. The constructor loads
 * every registered suite. When a suite's direct superclass is not GenericSuiteService itself, that
 * superclass joins a shared ignore list. The constructor then keeps the suites that are not
 * ignored and that match the optional "suite" property, and fails unless exactly one remains.
 * startRunner boots that suite, optionally with a per-suite configuration file. It then starts the
 * suite as a server from its YAML file, prints the page URL and opens it in a browser where the
 * desktop allows. stopRunner stops the suite.
 */
package fr.belmerix.gind.generic.suite.launcher;

import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.launcher.GenericApplicationLauncher;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.Main;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class SuiteLauncher extends AbstractLauncher {
    private ServiceLoader<GenericSuiteService> genericSuiteLoader = ServiceLoader.load(GenericSuiteService.class);
    private List<GenericSuiteService> genericSuitesValidated;
    /**
     * Static and shared by every launcher, and it only grows, so addGenericSuitesToIgnore can
     * exclude a suite before any launcher is built.
     */
    private static List<Class<? extends GenericSuiteService>> genericSuitesToIgnore;

    public static void addGenericSuitesToIgnore(Class<? extends GenericSuiteService> clazz) {
        genericSuitesToIgnore.add(clazz);
    }
    static {
        // Adds GenericApplicationLauncher to Main's ignore list as soon as this class is
        // initialized.
        Main.addLauncherToIgnore(GenericApplicationLauncher.class);
        genericSuitesToIgnore = new ArrayList<Class<? extends GenericSuiteService>>();
    }

    private GenericSuiteService runner = null;

    @SuppressWarnings("unchecked")
    public SuiteLauncher() throws Exception {
        List<GenericSuiteService> genericSuitesDetected = new ArrayList<>();
        this.genericSuitesValidated = new ArrayList<GenericSuiteService>();
        genericSuitesDetected.clear();
        this.genericSuitesValidated.clear();
        this.genericSuiteLoader.reload();
        Iterator<GenericSuiteService> applicationsIterator = this.genericSuiteLoader.iterator();
        while (applicationsIterator.hasNext()) {
            GenericSuiteService appService = applicationsIterator.next();
            System.out.println("appService found: " + appService);
            System.out.println("appService.getClass().getSuperclass() found: " + appService.getClass().getSuperclass());
            // a suite that extends another suite hides its parent
            if (!appService.getClass().getSuperclass().getName().equals(GenericSuiteService.class.getName())) {
                // Only the direct parent is hidden. With C extends B extends A, detecting C hides
                // B, but A is hidden only if B is also registered and detected.
                genericSuitesToIgnore.add((Class<? extends GenericSuiteService>) appService.getClass().getSuperclass());
            }

            genericSuitesDetected.add(appService);

        }

        System.out.println("genericSuites detected found: " + genericSuitesDetected);
        System.out.println("genericSuitesToIgnore: " + genericSuitesToIgnore);

        // Filtering waits until every suite is detected, so a child found after its parent still
        // hides it. The configuration's "suite" names the one to run among those registered.
        String suiteName = (String) new Configuration().getProperties().get("suite");
        for (GenericSuiteService suite : genericSuitesDetected) {
            // Example: A is named "a", and B extends A and is named "b". A is ignored, so with no
            // "suite" property only B is kept. With suite=a, nothing is kept and the constructor
            // throws.
            if (isValid(suite, genericSuitesToIgnore) && (suiteName == null || suiteName.equals(suite.getName()))) {
                this.genericSuitesValidated.add(suite);
            }
        }
        System.out.println("genericSuites validated found: " + this.genericSuitesValidated);

        if (this.genericSuitesValidated.isEmpty()) {
            throw new Exception("No service found" + (suiteName == null ? "" : " named " + suiteName));
        } else if (this.genericSuitesValidated.size() > 1) {
            // For example, two unrelated suites with no "suite" property both pass the filter and
            // land here.
            throw new Exception("Too much services found: " + this.genericSuitesValidated);
        } else {
            runner = this.genericSuitesValidated.get(0);
        }
    }

    private boolean isValid(GenericSuiteService suite, List<Class<? extends GenericSuiteService>> genericSuitesToIgnore) {
        // Classes are compared by name rather than identity, so a class loaded twice by different
        // loaders still matches.
        for (Class clazz : genericSuitesToIgnore) {
            if (clazz.getName().equals(suite.getClass().getName())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getName() {
        // runner is set whenever the constructor returns, so this needs no null check.
        return this.runner.getName();
    }

    public String getPromptName() {
        return "suite";
    }

    @Override
    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("Suite informations:\n");
        res.append("Embedded database: " + (String) runner.getConfiguration().getProperties().get("embedded-database") + "\n\n");
        res.append("Number of applications exposed: " + runner.getValidApplications().size() + "\n");
        res.append("\nList of applications:\n");
        for (GenericApplicationService app : runner.getValidApplications()) {
            res.append("\t- " + app.getClass().getSimpleName() + " at " + "http://" + app.getConfiguration().getHost() + ":" + app.getConfiguration().getPort() + app.getApplication().getCarousel().getShortMainPageUrl() + "\n");
        }
        return res.toString();
    }

    @Override
    public void startRunner(Configuration conf) throws Exception {
        System.out.println("runner found: " + runner);
        System.out.println("runner: " + runner);

        // the suite's own settings, in the file that "conf-<suite name>" names beside the configuration
        if (conf.getProperties().get("conf-" + runner.getName()) != null) {
            // The file name is resolved beside the original configuration. For example,
            // /x/app.properties with conf-generic-suite=suite.properties yields
            // /x/suite.properties. The original URL must be a file URI for new File(URI) to accept
            // it. The new configuration is also the one used for the printed and opened URL below.
            conf = new Configuration(new File(new File(conf.getUrl().toURI()).getParentFile(), (String) conf.getProperties().get("conf-" + runner.getName())).toURI().toURL());
        }
        runner.boot(conf);
        // Passes Dropwizard-style command arguments so the suite serves using its YAML file's
        // canonical path.
        runner.run(new String[] { "server", runner.getYmlConfig().getCanonicalFile().toString() });

        System.out.println(getName() + " is now exposed at:\n\t" + "http://" + conf.getHost() + ":" + conf.getPort() + "/" + getName() + "/webjars/gind/suite/generic-suite.html");

        // Both checks are needed, because a desktop can exist without supporting BROWSE; on
        // headless machines the browser step is skipped.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI("http://" + conf.getHost() + ":" + conf.getPort() + "/" + getName() + "/webjars/gind/suite/generic-suite.html"));
        }

    }

    @Override
    public void stopRunner() throws Exception {
        runner.stop();
    }
}
