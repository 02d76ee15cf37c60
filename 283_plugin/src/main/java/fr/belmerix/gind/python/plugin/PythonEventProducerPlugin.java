/*
 * Describes one Python module to its base class by giving its artefact name, a version string and
 * two internal Python dependencies, each pinned to that same version.
 */
package fr.belmerix.gind.python.plugin;

import fr.belmerix.gind.commons.plugins.python.AbstractPythonModule;
import fr.belmerix.gind.commons.plugins.python.PythonDependency;

import java.util.Arrays;
import java.util.List;

public class PythonEventProducerPlugin extends AbstractPythonModule {
	@Override
	public List<PythonDependency> getInternalDependencies() {
		// Each call builds a new list, which Arrays.asList makes fixed-size, so callers cannot add
		// or remove entries.
		return Arrays.asList(new PythonDependency("gind-python-bootstrap", "0.1.0"),
				new PythonDependency("gind-python-utils", "0.1.0"));
	}

	@Override
	public String getArtefactId() {
		return "gind-python-event-producer";
	}

	@Override
	public String getPythonVersion() {
		return "0.1.0";
	}
}
