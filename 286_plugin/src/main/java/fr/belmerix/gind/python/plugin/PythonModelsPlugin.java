/*
 * Describes a Python module by its artefact id, one internal dependency pinned to a snapshot
 * version, and a version string that matches that dependency's.
 */
package fr.belmerix.gind.python.plugin;

import fr.belmerix.gind.commons.plugins.python.AbstractPythonModule;
import fr.belmerix.gind.commons.plugins.python.PythonDependency;

import java.util.Arrays;
import java.util.List;

public class PythonModelsPlugin extends AbstractPythonModule {

    @Override
    public String getArtefactId() {
        return "gind-python-models";
    }

    @Override
    public List<PythonDependency> getInternalDependencies() {
        // Arrays.asList returns a fixed-size list, so callers that add or remove entries get
        // UnsupportedOperationException.
        return Arrays.asList(
                new PythonDependency("gind-python-bootstrap", "1.0-SNAPSHOT")
        );
    }

    @Override
    public String getPythonVersion() {
        return "1.0-SNAPSHOT";
    }


}
