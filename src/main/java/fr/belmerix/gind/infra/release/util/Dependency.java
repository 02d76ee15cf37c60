package fr.belmerix.gind.infra.release.util;

import fr.belmerix.gind.infra.release.Tree;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.maven.model.Parent;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.apache.maven.project.MavenProject;

/**
 * A project of the source tree that a release or a distribution takes along: its pom.xml and the
 * project it describes.
 */
public class Dependency {

	/**
	 * A project that only gathers others (packaging pom), or one that builds an artifact.
	 */
	public enum Type {
		JAR, POM
	};

	private File location = null;
	private MavenProject projectModel = null;
	private boolean distrib = false;
	private boolean testIsRequired = false;

	/**
	 * Reads the project of the given pom.xml.
	 */
	public Dependency(File pom) throws Exception {
		this.location = pom;
		try (Reader reader = new FileReader(pom)) {
			this.projectModel = new MavenProject(new MavenXpp3Reader().read(reader));
		}
		this.projectModel.setFile(pom);
	}

	/**
	 * The parent project, found at location.
	 */
	public Dependency(Parent parent, File location) throws Exception {
		this(location);
	}

	/**
	 * The project a dependency names, found at location.
	 */
	public Dependency(org.apache.maven.model.Dependency dependency, File location) throws Exception {
		this(location);
	}

	public String getGroupId() {
		return projectModel.getGroupId();
	}

	public String getArtifactId() {
		return projectModel.getArtifactId();
	}

	public String getVersion() {
		return projectModel.getVersion();
	}

	public Parent getParent() {
		return projectModel.getModel().getParent();
	}

	/**
	 * The pom.xml.
	 */
	public File getLocation() {
		return location;
	}

	public MavenProject getProjectModel() {
		return projectModel;
	}

	public Type getType() {
		return "pom".equals(projectModel.getPackaging()) ? Type.POM : Type.JAR;
	}

	public boolean isDistrib() {
		return distrib;
	}

	/**
	 * Marks a project that is a distribution of the program (it registers launchers).
	 */
	public void setDistrib(boolean distrib) {
		this.distrib = distrib;
	}

	public boolean isTestIsRequired() {
		return testIsRequired;
	}

	/**
	 * Marks a project whose tests another one depends on (test-jar), so they are built even when
	 * tests are skipped.
	 */
	public void setTestIsRequired(boolean testIsRequired) {
		this.testIsRequired = testIsRequired;
	}

	/**
	 * The internal SNAPSHOT projects this one depends on, at any depth, found by the tree.
	 */
	public List<Dependency> getChildDependencies(Tree tree) throws Exception {
		List<Dependency> res = new ArrayList<>();
		tree.getAllInternalSnapshotChildInDependencies(projectModel, res, 0);
		return res;
	}

	/**
	 * Writes the project, as changed, into the given pom file.
	 */
	public void write(File pom) throws java.io.IOException {
		try (Writer writer = new FileWriter(pom)) {
			new MavenXpp3Writer().write(writer, projectModel.getModel());
		}
	}

	@Override
	public String toString() {
		return getGroupId() + ":" + getArtifactId() + ":" + getVersion() + " (" + location + ")";
	}
}
