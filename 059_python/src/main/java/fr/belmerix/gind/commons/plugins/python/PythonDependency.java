/*
 * Pairs a module's artefact id and version, which AbstractPythonModule joins as
 * "artefactId==version" for lookup.
 */
package fr.belmerix.gind.commons.plugins.python;

public class PythonDependency {

	public String artefactId = null;
	public String version = null;

	public PythonDependency(String artefactId, String version) {
		this.artefactId = artefactId;
		this.version = version;
	}

	public String getArtefactId() {
		return artefactId;
	}

	public String getVersion() {
		return version;
	}

}
