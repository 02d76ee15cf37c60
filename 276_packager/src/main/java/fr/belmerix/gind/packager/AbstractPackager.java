/*
 * Finds components through the service loader, starts each one as an external process in a
 * terminal window, and later stops them. launch fills the component list and the config manager.
 * startAllComponents walks that list; for each component, startComponent hands a Runner to a
 * single-thread executor and blocks on a shared lock until the Runner has started the process or
 * given up. The Runner builds a cmd.exe or gnome-terminal command line, starts it, notifies the
 * lock, then relays the process output. stopComponents takes the map that startAllComponents
 * returned and gives back the entries whose stop threw.
 */
package fr.belmerix.gind.packager;

import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.packager.component.AbstractComponent;
import fr.belmerix.gind.packager.conf.ConfigManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public abstract class AbstractPackager {

private static Logger LOG = Logger.getLogger(AbstractPackager.class.getName());

    /**
     * Shared by all instances; loadComponents reloads it on each call, so providers are looked up
     * afresh instead of being served from the loader's cache.
     */
    private static ServiceLoader<fr.belmerix.gind.packager.component.AbstractComponent> componentLoader = ServiceLoader.load(fr.belmerix.gind.packager.component.AbstractComponent.class);
    /**
     * Empty until launch runs; startAllComponents iterates it in the order the service loader
     * produced.
     */
    private List<AbstractComponent> components = new ArrayList<>();
    /**
     * Null until launch runs, so getConfigManager returns null before then.
     */
    private ConfigManager configManager = null;

    /**
     * Must be called before startAllComponents, which otherwise sees an empty list and returns an
     * empty map. args is not read here.
     */
    public void launch(String[] args) throws Exception {
        components = loadComponents();
        configManager = new ConfigManager(components);
    }

    /**
     * Returns a new list on each call holding new provider instances after the reload; a provider
     * that cannot be instantiated makes next() throw ServiceConfigurationError, which ends the
     * load.
     */
    public static List<AbstractComponent> loadComponents() {
        List<AbstractComponent> components = new ArrayList<>();
        componentLoader.reload();
        Iterator<fr.belmerix.gind.packager.component.AbstractComponent> objectFactoryIterator = componentLoader.iterator();
        while (objectFactoryIterator.hasNext()) {
            AbstractComponent command = null;
            command = objectFactoryIterator.next();
            LOG.info("Load component in class: " + command.getClass());
            components.add(command);
        }
        return components;
    }

    public List<AbstractComponent> getComponents() {
        return components;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public abstract String getName();

    /**
     * Starts components one at a time: each startComponent call blocks until its process is
     * launched or its Runner gave up, and a fixed 4 s pause follows, including after the last, so
     * three components take at least 12 s. A component with no startup file for the OS is stored
     * with a null process.
     */
    public Map<AbstractComponent, Process> startAllComponents() throws Exception {
        Map<AbstractComponent, Process> processes = new HashMap<>();
        for (AbstractComponent comp : components) {
            processes.put(comp, startComponent(comp));
            // On attend 4s avant de lancer le suivant
            Thread.sleep(4000);
        }
        return processes;
    }

    /**
     * The executor and lock exist only for this call; the returned process is whatever the Runner
     * set before notifying, so it is null when the script was missing or starting failed.
     */
    private Process startComponent(AbstractComponent comp) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        final Object lock = new Object();
        Runner runner = null;
        // Only the Win64 and Linux entries are looked up; any system that is not Windows gets the
        // Linux script.
        if (OSValidator.isWindows()) {
            System.out.println("start on Windows OS");
            runner = new Runner(comp, comp.getStartupFiles().get(AbstractComponent.OS.Win64), lock);
        } else {
            System.out.println("start on Linux OS");
            runner = new Runner(comp, comp.getStartupFiles().get(AbstractComponent.OS.Linux), lock);
        }
        // The lock is taken before the runner starts, so its notify cannot come before this wait.
        synchronized (lock) {
            executor.execute(runner);
            lock.wait();
        }
        // shutdown does not stop the Runner, which keeps its thread to wait for the process to
        // exit.
        executor.shutdown();
        return runner.getProcess();
    }

    /**
     * Copies the stream line by line to standard output until end of stream, then closes it; it
     * blocks for as long as the process keeps the stream open.
     */
    private void writeInputStream(InputStream ips) throws IOException {
        InputStreamReader ipsr = new InputStreamReader(ips);
        BufferedReader br = new BufferedReader(ipsr);
        String ligne;
        while ((ligne = br.readLine()) != null) {
            System.out.println(ligne);
            System.out.flush();
        }
        br.close();
    }

    /**
     * Inner class so it can call writeInputStream of the enclosing packager; one Runner is made
     * per start, and its thread lives until the started process exits.
     */
    public class Runner implements Runnable {

        private AbstractComponent comp = null;
        private URL script = null;
        private Process process = null;
        private Object lock = null;

        public Runner(AbstractComponent comp, URL script, Object lock) {
            this.comp = comp;
            this.script = script;
            this.lock = lock;
        }

        public void run() {
            try {
                if (script != null) {
                    ProcessBuilder builder = new ProcessBuilder();
                    // The script's folder becomes the working directory, so relative paths inside
                    // the script resolve from there.
                    File binDirectory = new File(script.toURI()).getCanonicalFile().getParentFile();
                    List<String> commands = new ArrayList<>();
                    if (OSValidator.isWindows()) {
                        // cmd /K start opens a new window titled with the component name and runs
                        // the script in it; parameters follow as separate arguments.
                        commands.add("cmd.exe");
                        commands.add("/K");
                        commands.add("start");
                        commands.add("\"" + comp.getName() + "\"");

                        commands.add(new File(script.toURI()).getCanonicalFile().toString());
                        // add params to command (windows)
                        commands = addParams(comp, commands);
                    } else {
                        // gnome-terminal gets the title and one --command string made of the
                        // script path and the quoted parameters.
                        commands.add("gnome-terminal");
                        commands.add("--title");
                        commands.add("\"" + comp.getName() + "\"");
                        commands.add("--command");
                        // All parameters are appended to the script in the same command string.
                        commands.add(new File(script.toURI()).getCanonicalFile().toString() + " " + addParamsInString(comp));
                    }
                    System.out.println("run: " + "\n" + commands);

                    builder.command(commands);
                    builder.directory(binDirectory);
                    LOG.info("Start: " + builder.command());
                    // process is the cmd.exe or gnome-terminal process, not the script itself.
                    process = builder.start();
                    // Releases startComponent as soon as the process exists, before any output is
                    // read.
                    synchronized (lock) {
                        lock.notify();
                    }
                    // Standard output is drained fully before standard error is read.
                    ExecutorService printer = Executors.newSingleThreadExecutor();
                    printer.execute(new Runnable() {
                        public void run() {
                            try {
                                writeInputStream(process.getInputStream());
                                writeInputStream(process.getErrorStream());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    printer.shutdown();
                    // Blocks this executor thread until the terminal process ends; the exit value
                    // is only printed.
                    process.waitFor();
                    System.out.println("exit value = " + process.exitValue());
                } else {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A component that could not be started (not installed, no terminal) lets the
                // start go on to the next one instead of leaving startComponent waiting.
                synchronized (lock) {
                    lock.notify();
                }
            }
        }

        /**
         * Starts with one space and appends each parameter as a single double-quoted "key value"
         * token, with no separator between tokens; e.g. params (a,1),(b,2) give a space then "a
         * 1""b 2". A null component or null params yield just the space.
         */
        private String addParamsInString(AbstractComponent comp) throws Exception {
            String res = " ";
            if (comp != null && comp.getStartupParams() != null) {
                for (AbstractComponent.Param p : comp.getStartupParams()) {
                    res += "\"" + p.getKey() + " " + p.getValue() + "\"";
                }
                return res;
            } else {
                return res;
            }
        }

        /**
         * Appends key then value as two separate arguments for each parameter, changing and
         * returning the same list; null or empty params leave it unchanged.
         */
        private List<String> addParams(AbstractComponent comp, List<String> commands) throws Exception {

            if (comp.getStartupParams() != null && !comp.getStartupParams().isEmpty()) {
                List<String> params = new ArrayList<>();
                for (AbstractComponent.Param p : comp.getStartupParams()) {
                    commands.add(p.getKey());
                    commands.add(p.getValue());
                }
                return commands;
            } else {
                return commands;
            }
        }

        /**
         * Null until run has started the process.
         */
        public Process getProcess() {
            return process;
        }
    }

    /**
     * Tries every entry even after a failure, and a null argument gives an empty map; the result
     * holds only the entries whose stop threw.
     */
    public Map<AbstractComponent, Process> stopComponents(Map<AbstractComponent, Process> activeProcesses) {
        Map<AbstractComponent, Process> unstableProcesses = new HashMap<>();
        if (activeProcesses != null) {
            for (Map.Entry<AbstractComponent, Process> entry : activeProcesses.entrySet()) {
                try {
                    stopComponent(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    unstableProcesses.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return unstableProcesses;
    }

    /**
     * Blocks until the stop work notifies the lock, then deletes the component's lock file if it
     * exists. Because the lock is held across execute and released only by wait, the runnable's
     * notify cannot come before this thread waits.
     */
    private void stopComponent(AbstractComponent comp, Process process) throws Exception {
        LOG.info("stop component: " + comp.getName());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // With a specific shutdown, the custom step runs first and the process is destroyed
        // afterwards even if that step throws; the notify sits in finally so a failing step still
        // releases the wait.
        if (comp.hasASpecificShutdownProcess()) {
            final Object lock = new Object();
            synchronized (lock) {
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        comp.runSpecificShutdownProcess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        process.destroy();
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                }
            });
                lock.wait();
            }
        } else {
            // Without one, the process is destroyed and the lock notified before waitFor, so this
            // method does not wait for the process to end.
            final Object lock = new Object();
            synchronized (lock) {
            executor.execute(new Runnable() {
                public void run() {
                    process.destroy();
                    try {
                        synchronized (lock) {
                            lock.notify();
                        }
                        process.waitFor();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
                lock.wait();
            }
        }
        executor.shutdown();
        // Remove lock file
        if (comp.getLockFile() != null) {
            File lock = new File(comp.getLockFile().toURI());
            if (lock.exists()) {
                lock.delete();
            }
        }
    }

}
