/*
 * Deletes the release bookkeeping files left next to the poms of a Maven project tree. execute
 * canonicalises the start directory, reads its pom.xml and hands it to clean. clean recurses: a
 * pom that lists modules, including modules declared in profiles, is treated as a container and
 * each module is visited through cleanContainer. A pom without modules goes to cleanProject, which
 * gathers pom locations and removes each one's versioned pom and its release-done and distrib-done
 * marker files. projectRepository and tree share the current directory, and every change to one is
 * mirrored in the other.
 */
package fr.belmerix.gind.infra.release;

import fr.belmerix.gind.infra.release.util.Dependency;
import fr.belmerix.gind.infra.release.util.Util;
import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;

public class Clean extends AbstractMojo {

    private static Logger LOG = Logger.getLogger(Clean.class.getName());

    /**
     * Starts as "." and is overwritten by execute with a canonical, forward-slash path;
     * cleanContainer swaps it while visiting a module.
     */
    private String projectRepository = ".";

    private MavenProject project = null;

    /**
     * Kept pointing at the same directory as projectRepository so that its dependency lookups
     * resolve against the module currently being cleaned.
     */
    private Tree tree = new Tree();

    public static void main(String[] args) throws Exception {

        // main refuses to run unless this environment variable is set, then cleans the tree rooted
        // at the current working directory.
        String sdkHome = System.getenv("GIND_RELEASE_HOME");
        if (sdkHome == null) {
            throw new Exception("The property GIND_RELEASE_HOME is not set");
        }
        Clean clean = new Clean();
        clean.setProjectRepository(new File(".").getCanonicalFile().toString());
        clean.execute();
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

    public void execute() throws MojoExecutionException {

        try {
            // Backslashes become slashes so the later string checks on "/" also hold for Windows
            // paths, e.g. "C:\src\app" becomes "C:/src/app".
            this.projectRepository = new File(this.projectRepository).getCanonicalFile().toString().replace("\\", "/");
            this.tree.setProjectRepository(this.projectRepository);
            Model model = Util.readModel(new File(this.projectRepository + "/pom.xml"));
            this.project = new MavenProject(model);

            if (this.project != null) {
                this.clean(this.project);
            }

        } catch (Exception e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }
    }

    private void clean(MavenProject project) throws Exception {
        if (project != null) {
            List<String> modules = getAllModules(project.getModel());

            // A pom with modules counts only as a container: its own marker files are not deleted
            // here, only those of its modules.
            if (!modules.isEmpty()) {
                System.out.println("Release container: " + project.getArtifactId());

                for (String module : modules) {
                    cleanContainer(module);
                }
            } else {
                this.cleanProject(project);
            }
        }
    }

    /**
     * Returns the declared modules followed by every profile's modules, in that order and without
     * removing duplicates; for example, modules [a] plus a profile with [b] gives [a, b].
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

    private void cleanContainer(String module) throws Exception {
        String latestProjectRepository = this.projectRepository;
        // The module path is resolved against the current directory and canonicalised, so nested
        // containers and entries such as "../x" end up as absolute paths.
        this.projectRepository = new File(this.projectRepository, module).getCanonicalFile().toString().replace("\\", "/");
        this.tree.setProjectRepository(this.projectRepository);

        Model model = Util.readModel(new File(this.projectRepository + "/pom.xml"));
        MavenProject project = new MavenProject(model);
        this.clean(project);

        // Restores the parent directory in both fields so that the caller's next module is
        // resolved from the container and not from this module.
        this.projectRepository = latestProjectRepository;
        this.tree.setProjectRepository(this.projectRepository);
    }

    private void cleanProject(MavenProject effectiveProject) throws Exception {

        this.tree.setProject(effectiveProject);
        this.tree.validBaseDir();

        System.out.println("start tree on projet: " + effectiveProject.getArtifactId());

        List<Dependency> allDependencies = new ArrayList<Dependency>();

        // The enforcer-rules pom under the bootstrap reference directory is always cleaned first,
        // whatever the project depends on.
        Dependency enforcerDependency = new Dependency(new File(tree.getReferenceDir(Release.ReferenceTag.BOOTSTRAP),
                "gind-enforcer-rules/pom.xml"));

        allDependencies.add(enforcerDependency);
        allDependencies.addAll(tree.getAllDependencies(effectiveProject));

        // The project's own pom is added last, so its own files are cleared along with those of
        // its dependencies.
        allDependencies.add(new Dependency(new File(this.tree.projectRepository.toString() + "/pom.xml")));

        this.deleteVersioningPom(allDependencies);
        this.deleteReleaseDonePom(allDependencies);
        this.deleteDistribDonePom(allDependencies);
    }

    public void deleteVersioningPom(List<Dependency> allDependencies) throws Exception {

        for (Iterator<Dependency> iterator = allDependencies.iterator(); iterator.hasNext();) {
            Dependency dep = iterator.next();

            // The location is a pom.xml path; the search runs in that pom's directory.
            List<File> releasedpoms = this.findReleasedPoms(dep.getLocation());

            for (File f : releasedpoms) {
                if (f.exists()) {
                    System.out.println("delete pom: " + releasedpoms);
                    if (!f.delete()) {
                        System.err.println("Impossible to delete: " + f);
                    }
                }
            }
        }
    }

    /**
     * Scans the files that FileUtil.getAllFiles returns for the pom's parent directory. A file
     * matches when its slash-normalised path contains "/pom", ends in ".xml" and is not a plain
     * "/pom.xml", so ".../core/pom-1.2.xml" matches and ".../core/pom.xml" does not. The method
     * returns as soon as the first match is found, so the list holds at most one file, and it is
     * empty when the parent is not a directory.
     */
    private List<File> findReleasedPoms(File dirPom) throws Exception {

        List<File> releasedPoms = new ArrayList<File>();

        if (dirPom.getParentFile().isDirectory()) {
            for (File f : FileUtil.getAllFiles(dirPom.getParentFile())) {
                if (f.isFile()) {
                    if ((f.toString().replace("\\", "/").contains("/pom")) && (f.toString().endsWith(".xml"))
                            && (!f.toString().replace("\\", "/").endsWith("/pom.xml"))) {

                        releasedPoms.add(f);
                        return releasedPoms;
                    }
                }
            }
        }
        return releasedPoms;
    }

    public void deleteReleaseDonePom(List<Dependency> allDependencies) {

        for (Iterator<Dependency> iterator = allDependencies.iterator(); iterator.hasNext();) {
            Dependency dep = iterator.next();

            // Swaps the pom file name for the marker name in the same directory, e.g.
            // ".../core/pom.xml" becomes ".../core/release-done"; a missing marker is skipped
            // silently.
            File f = new File(dep.getLocation().toString().replace("pom.xml", "release-done"));

            if (f.exists()) {
                System.out.println("delete done file: " + f);
                if (!f.delete()) {
                    System.err.println("Impossible to delete: " + f);
                }
            }
        }
    }

    public void deleteDistribDonePom(List<Dependency> allDependencies) {

        for (Iterator<Dependency> iterator = allDependencies.iterator(); iterator.hasNext();) {
            Dependency dep = iterator.next();

            // Same derivation as the release marker, e.g. ".../core/pom.xml" becomes
            // ".../core/distrib-done", the marker that Distrib writes once a distribution is
            // built.
            File f = new File(dep.getLocation().toString().replace("pom.xml", "distrib-done"));

            if (f.exists()) {
                System.out.println("delete done file: " + f);
                if (!f.delete()) {
                    System.err.println("Impossible to delete: " + f);
                }
            }
        }
    }
}
