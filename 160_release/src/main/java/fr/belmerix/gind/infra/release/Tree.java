/*
 * Collects the snapshot dependencies of a project that live in the local checkout, walking parent
 * poms and declared dependencies recursively and printing visited artifacts indented by depth.
 * execute reads pom.xml, validBaseDir fills referenceDirs from the project path, and
 * getAllDependencies then runs the parent walk, the child walk, a parent walk per child, and a
 * walk over dependencies declared in the collected parents. findLocation resolves each artifact to
 * a pom.xml under referenceDirs, so validBaseDir must run before any walk. Property keys whose
 * values hold SNAPSHOT are recomputed from collected parents and decide which property-based
 * versions later walks follow.
 */
package fr.belmerix.gind.infra.release;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.Parent;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;

import fr.belmerix.gind.infra.release.Release.ReferenceTag;

public class Tree  {

	private static Logger log = Logger.getLogger(Tree.class.getName());

	/**
	 * Directory of the project whose dependency tree is built
	 */
	protected String projectRepository = ".";

	/**
	 * Overwritten by execute with a project built from the parsed pom.xml.
	 */
	private MavenProject project = null;

	/**
	 * Search roots for findLocation, tried in list order, so the first directory holding a
	 * matching pom wins; filled only by validBaseDir.
	 */
	private List<File> referenceDirs = new ArrayList<File>();

	/**
	 * Stays null until getAllDependencies computes it; while null, isAPropertyVersion always
	 * answers false.
	 */
	private List<String> propertyTagContainingSnapshotVersion = null;

	/**
	 * Grows across calls and is never cleared here, so repeated walks on one instance can add the
	 * same dependency again.
	 */
	private List<Dependency> dependenciesToExclude = new ArrayList<Dependency>();

	/**
	 * Aborts when GIND_RELEASE_HOME is unset, then runs on the canonical path of the working
	 * directory.
	 */
	public static void main(String[] args) throws Exception {
		String sdkHome = System.getenv("GIND_RELEASE_HOME");
		if (sdkHome == null)
			throw new Exception("The property GIND_RELEASE_HOME is not set");

		Tree tree = new Tree();
		tree.setProjectRepository(new File(".").getCanonicalFile().toString());
		tree.execute();
	}

	public String getProjectRepository() {
		return projectRepository;
	}

	public void setProjectRepository(String projectRepository) {
		this.projectRepository = projectRepository;
	}

	public void setProject(MavenProject project) {
		this.project = project;
	}

	/**
	 * The path is canonicalized and backslashes turned into slashes so the "/ci/" and "/gind/"
	 * searches in validBaseDir also match Windows paths.
	 */
	protected void execute() throws Exception  {

		// I load the proper pom file
		projectRepository = new File(projectRepository).getCanonicalFile().toString().replace("\\", "/");
		MavenXpp3Reader reader = new MavenXpp3Reader();
		// The stream is closed in the finally block even when parsing fails, and the exception
		// still propagates.
		FileInputStream pomStream = new FileInputStream(new File(projectRepository, "pom.xml"));
		Model model;
		try {
			model = reader.read(pomStream);
		} finally {
			pomStream.close();
		}

		project = new MavenProject(model);

		if (project != null) {
			validBaseDir();
			System.out.println("start tree on projet: " + project.getArtifactId());
			MavenProject effectiveProject = project;
			getAllDependencies(effectiveProject);

		}
	}

	public List<Dependency> getDependenciesToExclude() {
		return dependenciesToExclude;
	}

	public List<String> getPropertyTagContainingSnapshotVersion() {
		return propertyTagContainingSnapshotVersion;
	}

	public void setPropertyTagContainingSnapshotVersion(List<String> propertyTagContainingSnapshotVersion) {
		this.propertyTagContainingSnapshotVersion = propertyTagContainingSnapshotVersion;
	}

	public List<File> getReferenceDirs() {
		return referenceDirs;
	}

	/**
	 * Order matters: the first parent walk yields property keys before the child walk, so
	 * dependencies versioned through those properties are followed. The result lists children
	 * before parents, and only parents are printed.
	 */
	public List<fr.belmerix.gind.infra.release.util.Dependency> getAllDependencies(MavenProject effectiveProject)
			throws Exception {

		List<fr.belmerix.gind.infra.release.util.Dependency> deps = new ArrayList<fr.belmerix.gind.infra.release.util.Dependency>();
		List<fr.belmerix.gind.infra.release.util.Dependency> childDependencies = new ArrayList<fr.belmerix.gind.infra.release.util.Dependency>();
		List<fr.belmerix.gind.infra.release.util.Dependency> parentDependencies = new ArrayList<fr.belmerix.gind.infra.release.util.Dependency>();

		// parent
		getAllInternalSnapshotParentDependencies(effectiveProject.getModel().getParent(), parentDependencies, 0);
		// At this point the list holds only the root's parent chain.
		propertyTagContainingSnapshotVersion = getPropertyTagContainingVersion(parentDependencies);

		// child
		getAllInternalSnapshotChildInDependencies(effectiveProject, childDependencies, 0);

		// parent of child
		for (fr.belmerix.gind.infra.release.util.Dependency dependence : childDependencies) {
			getAllInternalSnapshotParentDependencies(dependence.getParent(), parentDependencies, 0);
		}

		// child of parent
		getAllInternalSnapshotChildInParentDependencies(effectiveProject, parentDependencies, childDependencies, 0);

		// for parent dependencies
		propertyTagContainingSnapshotVersion = getPropertyTagContainingVersion(parentDependencies);

		for (fr.belmerix.gind.infra.release.util.Dependency dependence : parentDependencies) {
			System.out.println(dependence);
		}

		deps.addAll(childDependencies);
		deps.addAll(parentDependencies);

		return deps;
	}

	/**
	 * if one parent or child dependencies have version like
	 * ${xxx.version}-XXX-xxx-SNAPSHOT I look for the tag
	 *
	 * @param parentDependencies
	 * @return the tags key like xxx.version
	 */
	public static List<String> getPropertyTagContainingVersion(
			List<fr.belmerix.gind.infra.release.util.Dependency> parentDependencies) {
		// Example: a collected parent with property core.version = 1.2-SNAPSHOT contributes the
		// key core.version; non-String values are skipped, and the same key from two parents
		// appears twice.
		List<String> keys = new ArrayList<String>();
		for (fr.belmerix.gind.infra.release.util.Dependency dep : parentDependencies) {
			if (dep.getProjectModel().getProperties() != null) {
				for (Map.Entry<Object, Object> entry : dep.getProjectModel().getProperties().entrySet()) {
					if (entry.getValue() instanceof String) {
						String version = (String) entry.getValue();
						if (version != null && version.contains("SNAPSHOT")) {
							keys.add((String) entry.getKey());
						}
					}
				}
			}
		}

		return keys;
	}

	/**
	 * Matches on groupId, artifactId and exact version; a null d returns null, as does no match.
	 */
	public fr.belmerix.gind.infra.release.util.Dependency findDependency(Dependency d, List<fr.belmerix.gind.infra.release.util.Dependency> allDependencies) {

		if (d != null) {
			for (fr.belmerix.gind.infra.release.util.Dependency dep : allDependencies) {
				if (dep.getGroupId().equals(d.getGroupId()) && dep.getArtifactId().equals(d.getArtifactId()) && dep.getVersion().equals(d.getVersion())) {
					return dep;
				}
			}
		}
		return null;
	}

	/**
	 * Example: "/home/u/gind/ci/core" gives base "/home/u/gind/ci"; "/home/u/gind/x" has no "/ci/"
	 * and gives "/home/u/gind/ci". The trailing "/" lets a path ending in "/ci" match, and a match
	 * at index 0 counts as none.
	 */
	public void validBaseDir() throws Exception {
		referenceDirs.clear();
		File base = null;
		if ((projectRepository.toString() + "/").indexOf("/ci/") > 0) {
			base = new File(projectRepository.toString().substring(0, (projectRepository.toString() + "/").indexOf("/ci/") + "/ci".length()));
		} else if ((projectRepository.toString() + "/").indexOf("/gind/") > 0) {
			base = new File(
					projectRepository.toString().substring(0, (projectRepository.toString() + "/").indexOf("/gind/") + "/gind".length()), "ci");
		} else {
			throw new Exception(projectRepository + " is not a child of gind repository");
		}
		// Four roots lie under base and the last three beside it, through "../".
		referenceDirs.add(new File(base, ReferenceTag.BOOTSTRAP.toString()));
		referenceDirs.add(new File(base, ReferenceTag.COMMONS.toString()));
		referenceDirs.add(new File(base, ReferenceTag.IO.toString()));
		referenceDirs.add(new File(base, ReferenceTag.ORKID.toString()));
		referenceDirs.add(new File(base, "../" + ReferenceTag.PROJECTS.toString()));
		referenceDirs.add(new File(base, "../" + ReferenceTag.THESIS.toString()));
		referenceDirs.add(new File(base, "../" + ReferenceTag.INFRA.toString()));
	}

	/**
	 * Recomputes the same base as validBaseDir without touching referenceDirs; PROJECTS, THESIS
	 * and INFRA resolve beside base, other tags inside it.
	 */
	public File getReferenceDir(ReferenceTag tag) throws Exception {
		File base = null;
		if ((projectRepository.toString() + "/").indexOf("/ci/") > 0) {
			base = new File(projectRepository.toString().substring(0, (projectRepository.toString() + "/").indexOf("/ci/") + "/ci".length()));
		} else if ((projectRepository.toString() + "/").indexOf("/gind/") > 0) {
			base = new File(
					projectRepository.toString().substring(0, (projectRepository.toString() + "/").indexOf("/gind/") + "/gind".length()), "ci");
		} else {
			throw new Exception(projectRepository + " is not a child of gind repository");
		}

		if (tag == ReferenceTag.PROJECTS || tag == ReferenceTag.THESIS || tag == ReferenceTag.INFRA) {
			return new File(base, "../" + tag.toString());
		} else
			return new File(base, tag.toString());
	}

	/**
	 * Only SNAPSHOT parents are located and followed; recursion stops at a parent already in the
	 * list, which ends cycles, and each level indents three more spaces.
	 */
	public void getAllInternalSnapshotParentDependencies(Parent parent,
			List<fr.belmerix.gind.infra.release.util.Dependency> parentDependencies, int i) throws MojoExecutionException {
		try {

			if (parent != null) {
				System.out.println(whiteSpace(i) + parent.getArtifactId());
			}
			if (parent != null && parent.getVersion() != null && parent.getVersion().endsWith("SNAPSHOT")) {
				File location = findLocation(parent.getGroupId(), parent.getArtifactId(), new File(projectRepository).getCanonicalFile());

				fr.belmerix.gind.infra.release.util.Dependency dep = new fr.belmerix.gind.infra.release.util.Dependency(parent, location);

				if (dependencyAlreadyKnow(parentDependencies, dep) == false) {
					parentDependencies.add(dep);

					getAllInternalSnapshotParentDependencies(dep.getParent(), parentDependencies, i + 3);
				}
			}

		} catch (Exception e) {
			// Any failure, including a missing location from findLocation, surfaces as a
			// MojoExecutionException.
			throw new MojoExecutionException(e.getMessage(), e);
		}

	}

	/**
	 * Returns cpt spaces; zero or a negative count gives an empty string.
	 */
	public String whiteSpace(int cpt) {
		String res = "";
		for (int i = 0; i < cpt; i++) {
			res += " ";
		}
		return res;
	}

	public void getAllInternalSnapshotChildInDependencies(MavenProject effectiveProject,
			List<fr.belmerix.gind.infra.release.util.Dependency> childDependencies, int i) throws MojoExecutionException {
		try {
			System.out.println(whiteSpace(i) + effectiveProject.getArtifactId());
			// New dependencies of this level are gathered first and walked only after the loop, so
			// each level is complete before descending.
			List<fr.belmerix.gind.infra.release.util.Dependency> brotherDependencies = new ArrayList<fr.belmerix.gind.infra.release.util.Dependency>();
			for (Dependency dependence : effectiveProject.getDependencies()) {
				// A dependency is followed when its version ends with SNAPSHOT or contains one of
				// the collected snapshot property keys.
				if (dependence.getVersion() != null
						&& (dependence.getVersion().endsWith("SNAPSHOT") || isAPropertyVersion(dependence.getVersion()))) {
					File location = null;
					try {
						location = findLocation(dependence.getGroupId(), dependence.getArtifactId(),  new File(projectRepository).getCanonicalFile());

						fr.belmerix.gind.infra.release.util.Dependency dep = new fr.belmerix.gind.infra.release.util.Dependency(dependence, location);

						// Known artifacts are skipped whatever their version, which stops cycles
						// and repeated subtrees.
						if (dependencyAlreadyKnow(childDependencies, dep) == false) {
							childDependencies.add(dep);
							brotherDependencies.add(dep);
						}
					} catch (MojoExecutionException e) {
						// A missing location is tolerated only when the project path contains the
						// PROJECTS tag and the groupId is outside fr.belmerix.gind. The dependency is
						// then recorded for exclusion and not walked. Anything else aborts the
						// walk.
						if (new File(projectRepository).getCanonicalFile().toString().contains(ReferenceTag.PROJECTS.toString())
								&& !dependence.getGroupId().contains("fr.belmerix.gind")) {
							log.warning(
									"Research projects are not in continuous integration. Some rules are released: \n"
											+ "For example, this external dependency is in snapshot version: " + dependence.getGroupId()
											+ ":" + dependence.getArtifactId());
							// The excluded dependency is neither added to childDependencies nor
							// walked.
							dependenciesToExclude.add(dependence);
						} else {
							// Rethrown here and wrapped again by the outer catch.
							throw e;
						}
					}
				}
			}

			for (fr.belmerix.gind.infra.release.util.Dependency dependence : brotherDependencies) {
				getAllInternalSnapshotChildInDependencies(dependence.getProjectModel(), childDependencies, i + 3);
			}

		} catch (Exception e) {
			throw new MojoExecutionException(e.getMessage(), e);
		}
	}

	/**
	 * Scans the declared dependencies of every collected parent, then walks each newly found one
	 * with the child walk; unlike that walk, a missing location always aborts.
	 */
	public void getAllInternalSnapshotChildInParentDependencies(MavenProject effectiveProject,
			List<fr.belmerix.gind.infra.release.util.Dependency> parentDependencies,
			List<fr.belmerix.gind.infra.release.util.Dependency> childDependencies, int i) throws MojoExecutionException {
		try {
			System.out.println(whiteSpace(i) + effectiveProject.getArtifactId());
			List<fr.belmerix.gind.infra.release.util.Dependency> brotherDependencies = new ArrayList<fr.belmerix.gind.infra.release.util.Dependency>();
			for (fr.belmerix.gind.infra.release.util.Dependency parent : parentDependencies) {
				for (Dependency dependence : parent.getProjectModel().getModel().getDependencies()) {
					if (dependence.getVersion() != null
							&& (dependence.getVersion().endsWith("SNAPSHOT") || isAPropertyVersion(dependence.getVersion()))) {
						File location = findLocation(dependence.getGroupId(), dependence.getArtifactId(), new File(projectRepository).getCanonicalFile());

						fr.belmerix.gind.infra.release.util.Dependency dep = new fr.belmerix.gind.infra.release.util.Dependency(dependence, location);

						if (dependencyAlreadyKnow(childDependencies, dep) == false) {
							childDependencies.add(dep);
							brotherDependencies.add(dep);
						}
					}
				}
			}

			for (fr.belmerix.gind.infra.release.util.Dependency dependence : brotherDependencies) {
				getAllInternalSnapshotChildInDependencies(dependence.getProjectModel(), childDependencies, i + 3);
			}

		} catch (Exception e) {
			throw new MojoExecutionException(e.getMessage(), e);
		}
	}

	/**
	 * Substring test, so "${core.version}" matches the key core.version.
	 */
	private boolean isAPropertyVersion(String version) {
		if (propertyTagContainingSnapshotVersion != null) {
			for (String key : propertyTagContainingSnapshotVersion) {
				if (version != null && version.contains(key)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Turns a groupId and artifactId into a relative path and returns the first pom.xml found
	 * under referenceDirs, or throws.
	 */
	public File findLocation(String groupId, String artifactId, File baseDir) throws MojoExecutionException {
		// strip the reference tag part from the group id
		for(ReferenceTag tag : ReferenceTag.values()) {
			// Removes "fr.belmerix.gind." followed by each tag name with its gind-, gind-ci- and
			// dev- parts dropped.
			groupId = groupId.replace("fr.belmerix.gind."+tag.toString().replace("gind-","").replace("gind-ci-","").replace("dev-","") ,"");
		}
		// The bare root group yields an empty prefix, so the path becomes "/" plus the artifactId.
		if (groupId.equals("fr.belmerix.gind")) {
			groupId = "";
		}

		// Example with no tag part: "fr.belmerix.gind.a.b" and "x" give "gind-a/gind-b/x".
		String shortPath = groupId.replace("fr.belmerix.gind.", "gind-").replace(".", "/gind-") + "/" + artifactId;
		// Bootstrap segments are removed, and the frontend, backend and packaging segments lose
		// their gind- prefix.
		shortPath = shortPath.replace("gind-bootstrap", "");
		shortPath = shortPath.replace("gind-frontend", "frontend");
		shortPath = shortPath.replace("gind-backend", "backend");
		shortPath = shortPath.replace("gind-packaging", "packaging");

		File res = null;
		// Each root is tried directly, then under backend, frontend and packaging, before moving
		// to the next root.
		for (File ref : referenceDirs) {
			File test = new File(ref.toString() + "/" + shortPath + "/pom.xml");
			if (test.exists()) {
				res = test;
				break;
			}

			test = new File(ref.toString() + "/backend" + "/" + shortPath + "/pom.xml");
			if (test.exists()) {
				res = test;
				break;
			}

			test = new File(ref.toString() + "/frontend" + "/" + shortPath + "/pom.xml");
			if (test.exists()) {
				res = test;
				break;
			}
			test = new File(ref.toString() + "/packaging" + "/" + shortPath + "/pom.xml");
			if (test.exists()) {
				res = test;
				break;
			}

		}
		// The message includes the computed shortPath to show where the search looked.
		if (res == null) {
			throw new MojoExecutionException("Impossible to find this dependence in ci repository: " + groupId + ":" + artifactId
					+ "\nshortPath = " + shortPath);
		}

		return res;
	}

	/**
	 * Compares groupId and artifactId only, so two versions of one artifact count as the same and
	 * the first one kept wins.
	 */
	public boolean dependencyAlreadyKnow(List<fr.belmerix.gind.infra.release.util.Dependency> dependencies,
			fr.belmerix.gind.infra.release.util.Dependency dependency) {

		for (fr.belmerix.gind.infra.release.util.Dependency dep : dependencies) {
			if (dep.getGroupId().equals(dependency.getGroupId()) && dep.getArtifactId().equals(dependency.getArtifactId())) {
				return true;
			}
		}

		return false;
	}


}
