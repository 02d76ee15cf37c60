/*
 * Launches a Django project: manage.py is the script and runserver the command, and start builds
 * the script and config.properties paths under python/backend/<artefact id> before passing them,
 * with the kill list, to runPythonComponent.
 */
package fr.belmerix.gind.commons.plugins.python;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPythonDjangoServer extends AbstractPythonExecComponent {


    @Override
    public String getPythonFile() {
        return "manage.py";
    }


    @Override
    public List<String> getCommands() {
        List<String> commands = new ArrayList<>();
        commands.add("runserver");
        return commands;
    }


    public void start(List<Process> processToKill) throws Exception {

        // Keeps the working directory's canonical path up to its first "java\" segment; if there
        // is none, indexOf gives -1 and substring throws.
        String path = new File(".").getCanonicalPath().substring(0, new File(".").getCanonicalPath().indexOf("java\\"));
        path = path + "python/backend/";
        String managePyLocation = path + getArtefactId() + "/" + getPythonFile();
        String configFile = path + getArtefactId() + "/config.properties";

        List<String> commands = new ArrayList<>();
        commands.add(managePyLocation);
        commands.add("runserver");
        commands.add("-config=" + configFile);

        runPythonComponent(commands, processToKill);
    }

}
