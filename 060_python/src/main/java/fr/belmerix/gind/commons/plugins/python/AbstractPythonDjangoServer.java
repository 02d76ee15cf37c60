/*
 * Builds the command line for a Django manage.py script and hands it to runPythonComponent,
 * together with the list of processes to stop later. The manage.py path depends on the run mode.
 * In PROD it is ../python_librairies/<artefactId>-0.1.0/manage.py. In other modes it is under the
 * python/backend folder that sits beside the java source tree. The config file and any
 * caller-supplied arguments follow the script path.
 */
package fr.belmerix.gind.commons.plugins.python;

import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPythonDjangoServer extends AbstractPythonExecComponent {
	
	
    @Override
    public String getPythonFile() {
        return "manage.py";
    }
    
	@Override
	public List<String> getCommands() {
		// A new empty list is returned on each call, so the server adds no extra commands of its
		// own.
		List<String> commands = new ArrayList<String>();
		return commands;
	}

	public void start(List<Process> processToKill, List<String> externalCommands, URL configURL) throws Exception {
		String managePyLocation = null;
		if (Configuration.MODE.equals(Configuration.ModeType.PROD)) {
			String path = new File("../python_librairies/").getCanonicalPath();
			// The version segment is fixed at 0.1.0, so the folder name only matches a
			// distribution extracted with that version.
			managePyLocation = path + "/" + getArtefactId() + "-0.1.0/" + getPythonFile();
		}else {
			// Outside production, the python sources are located next to the java source tree
			String path = new File(".").getCanonicalPath() //$NON-NLS-1$
					.substring(0, new File(".").getCanonicalPath().indexOf("java" + File.separator)); //$NON-NLS-1$ //$NON-NLS-2$
			// The working directory path must contain "java" followed by a separator. For example
			// /work/app/java/run gives /work/app/python/backend/. Without it, indexOf returns -1
			// and substring throws.
			path =path+ "python" + "/backend/"; //$NON-NLS-1$ //$NON-NLS-2$
			managePyLocation = path + getArtefactId() + "/" + getPythonFile();
		}
		List<String> commands = new ArrayList<String>();
		commands.add(managePyLocation);
		// configURL must point to a local file, because File(URI) accepts only file: URIs. The
		// canonical absolute path is passed as a single -config= argument.
		commands.add("-config=" + new File(configURL.toURI()).getCanonicalFile().toString());
		if (externalCommands != null && !externalCommands.isEmpty()) {
			commands.addAll(externalCommands);
		}
		runPythonComponent(commands, processToKill);
	}

}
