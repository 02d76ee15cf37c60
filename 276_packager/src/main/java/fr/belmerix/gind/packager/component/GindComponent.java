/*
 * Lays a component out under ../components/<name>-<version>, with the config, start and stop
 * scripts and the lock file at fixed paths inside it, and with no start parameters.
 */
package fr.belmerix.gind.packager.component;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GindComponent extends AbstractComponent{

	@Override
	public URL getLocation() throws Exception {
		// Relative to the working directory; e.g. name demo and version 1.0-SNAPSHOT give
		// ../components/demo-1.0-SNAPSHOT.
		return new File(DEFAULT_COMPONENT_PATH + getName() + "-" + getVersion()).toURI().toURL();
	}
	
	@Override
	public URL getConfigurationFile() throws Exception {
		return new File(new File(getLocation().toURI()), "conf/config.properties").toURI().toURL();
	}

	@Override
	public Map<OS, URL> getStartupFiles() throws Exception {
		Map<OS, URL> map = new HashMap<>();
		map.put(OS.Win64, new File(new File(getLocation().toURI()), "bin/startup.bat").toURI().toURL());
		File linuxFile = new File(new File(getLocation().toURI()), "bin/startup.sh");
		// Marks the shell script executable as a side effect of every call, and the result is
		// ignored; no Win32 entry is given.
		linuxFile.setExecutable(true);
		map.put(OS.Linux, linuxFile.toURI().toURL());
		return map;
	}
	
	@Override
	public Map<OS, URL> getStopFiles() throws Exception {
		Map<OS, URL> map = new HashMap<>();
		map.put(OS.Win64, new File(new File(getLocation().toURI()), "bin/stop.bat").toURI().toURL());
		File linuxFile = new File(new File(getLocation().toURI()), "bin/stop.sh");
		linuxFile.setExecutable(true);
		map.put(OS.Linux, linuxFile.toURI().toURL());
		return map;
	}

	@Override
	public URL getLockFile() throws Exception {
		return new File(new File(getLocation().toURI()), "bin/locked").toURI().toURL();
	}

	@Override
	public List<Param> getStartupParams() throws Exception {
		// Null means no parameters; both Runner parameter builders accept it.
		return null;
	}
}
