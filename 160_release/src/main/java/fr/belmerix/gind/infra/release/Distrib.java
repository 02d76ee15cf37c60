/*
 * Builds installer distributions for the projects of a Maven tree at a requested version. execute
 * reads the start pom and the command-line options, requires a version, and starts distrib, which
 * recurses through modules like Clean does. distribContainer temporarily moves projectRepository
 * and the tree into each module. For a leaf project, distribProject collects internal snapshot
 * child and parent dependencies from Tree and keeps those that have a launcher service file.
 * process then checks for a pom-<version>.xml, and installDistrib runs Maven in that pom's
 * directory, copies the matching installers into target/release/distribution and writes a
 * distrib-done marker so later runs skip that artifact.
 */
package fr.belmerix.gind.infra.release;

import fr.belmerix.gind.infra.release.util.Dependency;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.infra.release.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;

public class Distrib {
    private static Logger LOG = Logger.getLogger(Distrib.class.getName());

    protected String projectRepository = ".";
    /**
     * Stays null until a container module is visited. From then on it is never reset, so copies
     * for the rest of the run go under this directory instead of projectRepository.
     */
    protected String gindRepository = null;
    /**
     * Must be set, normally by execute from the "version" option, before process or installDistrib
     * run; they use it to build file names.
     */
    protected String version = null;
    /**
     * When true, tests are skipped for dependencies that do not require them.
     */
    protected boolean testSkip = true;
    /**
     * Adds the "clean" goal before "install" in the Maven command.
     */
    protected boolean clean = false;

    private MavenProject project = null;

    private Tree tree = new Tree();

    public static void main(String[] args) throws Exception {

        String sdkHome = System.getenv("GIND_RELEASE_HOME");
        if (sdkHome == null) {
            throw new Exception("The property GIND_RELEASE_HOME is not set");
        }
        Distrib distrib = new Distrib();
        distrib.setProjectRepository(new File(".").getCanonicalFile().toString());
        // Arguments are passed as a list so Util.findArg can look up named options such as
        // "version" and "help".
        distrib.execute(Arrays.asList(args));
    }

    private static String printUsage() {
        String usage = "Options:\r\n" + "\t-version=${value}\t" + "version of the release => value is the number of the version (example: v2014-01-14)\r\n" + "\t-help\t\t" + "print help\r\n" + "\t\r\n" + "Example:\r\n" + "\tgind-release -version=X.Y";
        return usage;
    }

    /**
     * @return the project repository
     */
    public String getProjectRepository() {
        return projectRepository;
    }

    /**
     * @param projectRepository
     *            the project repository to set
     */
    public void setProjectRepository(String projectRepository) {
        this.projectRepository = projectRepository;
    }

    /**
     * @return the project
     */
    public MavenProject getProject() {
        return project;
    }

    /**
     * @param project
     *            the project to set
     */
    public void setProject(MavenProject project) {
        this.project = project;
    }

    /**
     * @return the clean
     */
    public boolean isClean() {
        return clean;
    }

    /**
     * @param clean
     *            the clean to set
     */
    public void setClean(boolean clean) {
        this.clean = clean;
    }

    public void execute(List<String> commands) throws MojoExecutionException {

        try {
            // Canonicalised and slash-normalised so the "/gind/" and "pom.xml" string handling
            // later works the same on Windows.
            this.projectRepository = new File(this.projectRepository).getCanonicalFile().toString().replace("\\", "/");
            this.tree.setProjectRepository(this.projectRepository);
            Model model = Util.readModel(new File(this.projectRepository + "/pom.xml"));
            this.project = new MavenProject(model);

            // With no arguments or a help option, the usage is printed and the JVM exits with
            // status 0; the pom has already been read, so a missing pom fails before help is
            // shown.
            if ((commands.isEmpty()) || (Util.findArg(commands, "help") != null)) {
                String usage = printUsage();
                System.out.println(usage);
                System.exit(0);
            }

            System.out.println("\n\n");
            System.out.println("Commands => " + commands);
            this.version = Util.findArg(commands, "version");
            System.out.println("\n\n");

            // Without a version there is no pom-<version>.xml to build, so the run stops here with
            // the usage in the message.
            if (this.version == null) {
                throw new MojoExecutionException("Version cannot be null!!!\n" + Distrib.printUsage());
            }

            if (this.project != null) {
                this.distrib(this.project);
            }

        } catch (Exception e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }
    }

    /**
     * Declared modules come first, then every profile's modules, with duplicates kept.
     */
    private List<String> getAllModules(Model project) {
        List<String> modules = new ArrayList<String>();
        if (project.getModules() != null) {
            modules.addAll(project.getModules());
        }
        if (project.getProfiles() != null) {
            for (@SuppressWarnings("unchecked")
                Iterator<Profile> iterator = project.getProfiles().iterator(); iterator.hasNext();) {
                Profile profil = iterator.next();
                modules.addAll(profil.getModules());
            }
            return modules;
        } else {
            return modules;
        }
    }

    private void distrib(MavenProject project) throws Exception {
        if (project != null) {
            List<String> modules = getAllModules(project.getModel());

            // A pom with modules is only descended into; it is not itself checked for a launcher
            // or built.
            if (!modules.isEmpty()) {
                System.out.println("Release container: " + project.getArtifactId());

                for (String module : modules) {
                    this.distribContainer(module);
                }
            } else {
                this.distribProject(project);
            }
        }
    }

    private void distribContainer(String module) throws Exception {
        String latestProjectRepository = this.projectRepository;
        this.projectRepository = new File(this.projectRepository, module).getCanonicalFile().toString().replace("\\", "/");
        this.tree.setProjectRepository(this.projectRepository);

        // Keeps the path up to and including the first "/gind/"; File.toString drops the trailing
        // slash, so "/home/u/gind/core/app" gives "/home/u/gind".
        this.gindRepository = new File(this.projectRepository.substring(0, this.projectRepository.indexOf("/gind/") + "/gind/".length())).toString();
        System.out.println("this.gindRepository = " + this.gindRepository);

        Model model = Util.readModel(new File(this.projectRepository + "/pom.xml"));
        MavenProject project = new MavenProject(model);
        this.distrib(project);

        // Restores the parent directory in both fields so the next sibling module resolves from
        // the container.
        this.projectRepository = latestProjectRepository;
        this.tree.setProjectRepository(this.projectRepository);
    }

    private void distribProject(MavenProject project) throws Exception, MojoExecutionException {
        this.tree.setProject(this.getProject());
        this.tree.validBaseDir();

        System.out.println("start tree on projet: " + project.getArtifactId());

        List<Dependency> childDependencies = new ArrayList<Dependency>();
        // Child dependencies are gathered first because their parents are looked up next.
        tree.getAllInternalSnapshotChildInDependencies(project, childDependencies, 0);

        List<Dependency> parentDependencies = new ArrayList<Dependency>();
        // The project's parent and the parents of every child are all added to the same
        // parentDependencies list.
        tree.getAllInternalSnapshotParentDependencies(project.getModel().getParent(), parentDependencies, 0);

        for (Dependency dependence : childDependencies) {
            tree.getAllInternalSnapshotParentDependencies(dependence.getParent(), parentDependencies, 0);
        }

        for (Dependency dependence : parentDependencies) {
            System.out.println(dependence);
        }

        List<Dependency> allDependencies = new ArrayList<Dependency>();
        allDependencies.addAll(childDependencies);
        allDependencies.addAll(parentDependencies);
        // The project's own pom is appended last so it too can qualify as a distribution.
        allDependencies.add(new Dependency(new File(this.projectRepository.toString() + "/pom.xml")));

        // Only dependencies with a launcher service file go on to be built.
        List<Dependency> distrib = verifyIfIsADsitrib(allDependencies);

        for (Dependency d : distrib) {
            this.process(d);
        }
    }

    private void process(Dependency dependence) throws MojoExecutionException {
        // The versioned pom must sit beside the pom, e.g. version "1.2" needs ".../pom-1.2.xml".
        // If it is absent, the whole run stops with an exception.
        File pomUri = new File(dependence.getLocation().toString().replace("pom.xml", "pom-" + this.version + ".xml"));

        if (!pomUri.exists()) {
            throw new MojoExecutionException("Impossible to generate distrib corresponding" +
                    " to this version: " + this.version + ". " + "this file " + "pom-" + this.version + ".xml" + "does not exist");
        }

        // Creates target/release/distribution under the current project directory before the
        // build.
        File destination = new File(this.projectRepository.toString() + "/target/release/" + "distribution" );
        destination.mkdirs();


        this.installDistrib(dependence);
    }

    /**
     * Echoes the stream line by line and blocks until it ends; closing the reader also closes the
     * process stream.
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
     * Returns the matching dependencies in input order, or an empty list when none has a launcher
     * file.
     */
    private List<Dependency> verifyIfIsADsitrib(List<Dependency> allDependencies) {
        List<Dependency> distrib = new ArrayList<Dependency>();
        for (Iterator<Dependency> iterator = allDependencies.iterator(); iterator.hasNext();) {
            Dependency dep = iterator.next();

            System.out.println("********************* dep = " + dep.getLocation());

            // A project counts as a distribution when it has a service file for
            // fr.belmerix.gind.launcher.AbstractLauncher. That file must be under
            // src/main/resources/META-INF/services, relative to the pom's directory. The
            // dependency is also flagged as a distribution.
            File launcher = new File(dep.getLocation().getParent(), "/src/main/resources/META-INF/services/fr.belmerix.gind.launcher.AbstractLauncher");
            if (launcher.exists()) {
                dep.setDistrib(true);
                distrib.add(dep);
                System.out.println("Distribution to generate in : " + dep.getArtifactId());

            }
        }
        return distrib;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return the testSkip
     */
    public boolean isTestSkip() {
        return testSkip;
    }

    /**
     * @param testSkip
     *            the testSkip to set
     */
    public void setTestSkip(boolean testSkip) {
        this.testSkip = testSkip;
    }

    /**
     * Returns the installer copies it wrote, or an empty list when the distrib-done marker already
     * exists. JAVA_HOME and MAVEN_HOME must both be set, otherwise nothing is attempted.
     */
    public List<File> installDistrib(Dependency dependence) throws MojoExecutionException {
        List<File> distribs = new ArrayList<File>();

        String javaPath = System.getenv("JAVA_HOME");
        if (javaPath == null) {
            throw new MojoExecutionException("JAVA_HOME must be setted!!!");
        }
        String mavenPath = System.getenv("MAVEN_HOME");
        if (mavenPath == null) {
            throw new MojoExecutionException("MAVEN_HOME is not setted!!!");
        }

        try {
            // The marker is only written after a successful build and copy, so a failed artifact
            // is rebuilt on the next run while finished ones are skipped.
            if (!new File(dependence.getLocation().toString().replace("pom.xml", "distrib-done")).exists()) {
                String script = null;
                // Picks the Maven launcher script under MAVEN_HOME that suits the current OS; any
                // other OS aborts.
                if (OSValidator.isWindows()) {
                    script = new String(System.getenv("MAVEN_HOME") + "/bin/mvn.bat");
                } else if (OSValidator.isMac() || OSValidator.isUnix()) {
                    script = new String(System.getenv("MAVEN_HOME") + "/bin/mvn");
                } else {
                    throw new MojoExecutionException("Sorry, but this OS is not supported. Run on Windows, Mac or Unix system");
                }

                ProcessBuilder pb = new ProcessBuilder(script);
                // Maven runs in the pom's own directory, found by removing the "pom.xml" file name
                // from its path.
                pb.directory(new File(dependence.getLocation().toString().replace("pom.xml", "")));

                String pomFile = null;
                // A version containing "SNAPSHOT" builds the working pom.xml; any other version
                // builds the frozen pom, e.g. "2.0" uses "pom-2.0.xml".
                if (this.version.contains("SNAPSHOT")) {
                    pomFile = "pom.xml";
                } else {
                    pomFile = "pom-" + version + ".xml";
                }

                System.out.println("generate distribution of: " + dependence.getArtifactId());

                // The first branch adds -Dmaven.test.skip and is taken only when testSkip is on
                // and the dependency does not require tests; in each branch, clean adds the
                // "clean" goal before "install".
                if ((this.testSkip) && (!dependence.isTestIsRequired())) {
                    if (clean) {
                        System.out.println("start command: " + script + " install" + " -f=" + pomFile + " -e" + " -Dmaven.test.skip" + " -Ddistrib" + " -Dwindows" + " -Dlinux");
                        pb.command(script, "clean", "install", "-f=" + pomFile, "-e", "-Dmaven.test.skip", "-Ddistrib", "-Dwindows", "-Dlinux");
                    } else {
                        System.out.println("start command: " + script + " install" + " -f=" + pomFile + " -e" + " -Dmaven.test.skip" + " -Pdistrib" + " -Dwindows" + " -Dlinux");
                        pb.command(script, "install", "-f=" + pomFile, "-e", "-Dmaven.test.skip", "-Ddistrib", "-Dwindows", "-Dlinux");
                    }
                } else {
                    if (clean) {
                        System.out.println("start command: " + script + " install" + " -f=" + pomFile + " -e" + " -Ddistrib" + " -Dwindows" + " -Dlinux");
                        pb.command(script, "clean", "install", "-f=" + pomFile, "-e", "-Pdistrib", "-Dwindows", "-Dlinux");
                    } else {
                        System.out.println("start command: " + script + " install" + " -f=" + pomFile + " -e" + " -Ddistrib" + " -Dwindows" + " -Dlinux");
                        pb.command(script, "install", "-f=" + pomFile, "-e", "-Pdistrib", "-Dwindows", "-Dlinux");
                    }
                }

                // With stderr merged into stdout, reading the input stream before waitFor drains
                // all output and keeps the child from blocking on a full pipe.
                pb.redirectErrorStream(true);

                Process p = pb.start();

                this.writeInputStream(p.getInputStream());
                this.writeInputStream(p.getErrorStream());

                p.waitFor();

                // A failed build throws before anything is copied or marked, leaving the artifact
                // to be retried.
                if (p.exitValue() != 0) {
                    throw new MojoExecutionException("Impossible to create distribution for : " + pomFile);
                }

                Map<Dependency, List<File>> installers = findInstallersInTargetRepo(dependence);


                File destinationRepo = null;
                // The target is under gindRepository when a container set it, otherwise under the
                // current project. The "fr.belmerix.gind." prefix is dropped from the group id, so
                // "fr.belmerix.gind.core" gives ".../distribution/core/".
                if (this.gindRepository != null) {
                    // Each group gets its own folder under the distribution directory, created
                    // here.
                    destinationRepo = new File(this.gindRepository.toString() + "/target/release/distribution/" + dependence.getGroupId().replace("fr.belmerix.gind.", "") + "/");
                } else {
                    destinationRepo = new File(this.projectRepository.toString() + "/target/release/distribution/" + dependence.getGroupId().replace("fr.belmerix.gind.", "") + "/");
                }
                destinationRepo.mkdirs();


                // The map holds at most one key, the dependence itself, so each file lands under
                // <group>/<artifactId>/target.
                for (Map.Entry<Dependency, List<File>> installer : installers.entrySet()) {
                    for (File installerFile : installer.getValue()) {
                        InputStream source = new FileInputStream(installerFile);
                        System.out.println("Move installer " + installerFile.getName() + " to " + destinationRepo);
                        File outFile = null;
                        if (this.gindRepository != null) {
                            File dest = new File(this.gindRepository.toString() + "/target/release/distribution/" + dependence.getGroupId().replace("fr.belmerix.gind.", "") + "/" + installer.getKey().getArtifactId() + "/target");
                            if (!dest.exists()) {
                                dest.mkdirs();
                                System.out.println("Directory created: " + dest);
                            }
                            outFile = new File(dest, installerFile.getName());
                        } else {
                            File dest = new File(this.projectRepository.toString() + "/target/release/distribution/" + dependence.getGroupId().replace("fr.belmerix.gind.", "") + "/" + installer.getKey().getArtifactId() + "/target");
                            if (!dest.exists()) {
                                dest.mkdirs();
                                System.out.println("Directory created: " + dest);
                            }
                            outFile = new File(dest, installerFile.getName());
                        }
                        // FileOutputStream truncates an existing file, so an installer left by an
                        // earlier run is overwritten.
                        outFile.createNewFile();
                        OutputStream destination = new FileOutputStream(outFile);
                        FileUtil.copy(source, destination);

                        distribs.add(outFile);
                    }
                }


                // Written beside the pom; Clean deletes this same marker to allow a rebuild.
                new File(dependence.getLocation().toString().replace("pom.xml", "distrib-done")).createNewFile();
            } else {
                System.out.println("Distribution of this artifact already done: " + dependence.getArtifactId());
            }

        } catch (IOException e) {
            throw new MojoExecutionException(e.getMessage(), e);
        } catch (InterruptedException e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }
        return distribs;
    }

    /**
     * Scans what FileUtil.getAllFiles returns for the pom's target directory. A file is kept when
     * its name contains "installer" or ends in ".war" or ".zip", the name contains the version,
     * the name does not end in ".dir", and the path does not contain "nsis". For example,
     * "app-1.2-installer.exe" is kept for version "1.2", but "app-1.1.zip" is not. The result is
     * empty or has the single key dependence.
     */
    private Map<Dependency, List<File>> findInstallersInTargetRepo(Dependency dependence) throws MojoExecutionException {
        Map<Dependency, List<File>> inst = new HashMap<Dependency, List<File>>();
        // Replacing "pom.xml" with "/target" leaves a double slash, e.g. ".../core//target", which
        // File collapses to ".../core/target".
        File destination = new File(dependence.getLocation().toString().replace("pom.xml", "/target"));

        try {
            for (File f : FileUtil.getAllFiles(destination)) {
                if (f.getName().contains("installer") || f.getName().endsWith(".war") || f.getName().endsWith(".zip") ) {
                    if (f.getName().contains(this.version))
                    if (!f.getName().endsWith(".dir") && !f.toString().contains("nsis")) {
                        // The list for this key is created lazily, on the first matching file.
                        if (inst.get(dependence) == null) {
                            inst.put(dependence, new ArrayList<File>());
                        }
                        inst.get(dependence).add(f);
                        System.out.println("Installer to deploy: " + f);
                    }
                }
            }
        } catch (Exception e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }

        return inst;
    }
}
