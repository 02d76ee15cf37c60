/*
 * Describes a Python module plugin through fixed values: its artefact id, two internal Python
 * packages it depends on, and its own version string.
 */
package fr.belmerix.gind.python.plugin;

import fr.belmerix.gind.commons.plugins.python.AbstractPythonModule;
import fr.belmerix.gind.commons.plugins.python.PythonDependency;

import java.util.Arrays;
import java.util.List;

public class PythonDriverPlugin extends AbstractPythonModule {

    @Override
    public String getArtefactId() {
        return "gind-python-driver";
    }

    @Override
    public List<PythonDependency> getInternalDependencies() {
        // Both dependencies are pinned to the same version that getPythonVersion returns;
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(new PythonDependency("gind-python-bootstrap", "1.0.dev0"),
                new PythonDependency("gind-python-utils", "1.0.dev0"));
    }

    @Override
    public String getPythonVersion() {
        return "1.0.dev0";
    }
}
