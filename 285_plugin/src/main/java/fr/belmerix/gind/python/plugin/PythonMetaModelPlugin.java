/*
 * Describes one Python module by its artefact id, its single internal dependency on a bootstrap
 * module, and its version string.
 */
package fr.belmerix.gind.python.plugin;

import fr.belmerix.gind.commons.plugins.python.AbstractPythonModule;
import fr.belmerix.gind.commons.plugins.python.PythonDependency;

import java.util.Arrays;
import java.util.List;

public class PythonMetaModelPlugin extends AbstractPythonModule {

    @Override
    public String getArtefactId() {
        return "gind-python-metamodel";
    }


    @Override
	public  List<PythonDependency> getInternalDependencies() {
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove dependencies.
		return Arrays.asList(new PythonDependency("gind-python-bootstrap", "0.1.0"));
	}

	@Override
	public String getPythonVersion() {
		// Same version string as the bootstrap dependency above.
		return "0.1.0" ;
	}
}
