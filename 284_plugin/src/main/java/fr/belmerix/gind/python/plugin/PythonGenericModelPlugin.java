/*
 * Supplies the AbstractPythonModule base with this module's artefact id, its two internal
 * dependencies (both pinned to 0.1.0) and the version string from getPythonVersion.
 */
package fr.belmerix.gind.python.plugin;

import fr.belmerix.gind.commons.plugins.python.AbstractPythonModule;
import fr.belmerix.gind.commons.plugins.python.PythonDependency;

import java.util.Arrays;
import java.util.List;

public class PythonGenericModelPlugin extends AbstractPythonModule {

    public String getArtefactId() {
        return "gind-python-genericmodel";
    }

    public List<PythonDependency> getInternalDependencies() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove dependencies from
        // it.
        return Arrays.asList(new PythonDependency("gind-python-bootstrap", "0.1.0"), new PythonDependency("gind-python-utils", "0.1.0"));
    }

    public String getPythonVersion() {
        return "0.1.0";
    }
}
