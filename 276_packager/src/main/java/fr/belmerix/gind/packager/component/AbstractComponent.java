/*
 * Base type for a component the packager starts and stops: subclasses give its name, folder,
 * configuration, per-OS start and stop scripts, start parameters and lock file, while the shutdown
 * hook does nothing by default.
 */
package fr.belmerix.gind.packager.component;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.launcher.Configuration;

import java.net.URL;
import java.util.List;
import java.util.Map;

public abstract class AbstractComponent {

	public static enum OS{Win32, Win64, Linux};
	
	public static String DEFAULT_COMPONENT_PATH = "../components/";
	
	public abstract String getName();
	
	/**
	 * Reads the version from Configuration and falls back to 1.0-SNAPSHOT when the build
	 * placeholder was left unreplaced; any failure is rethrown unchecked, so getLocation and every
	 * path built on it fail with it.
	 */
	public String getVersion() {
		try {
			Configuration conf = new Configuration();
			String version = conf.getVersion();
			if(version.equals("#{project.version}")) {
				version = "1.0-SNAPSHOT";
			}
			return version;
		}catch(Exception e) {
			throw new UncheckedException(e);
		}
	}
	
	public abstract URL getLocation() throws Exception;
	
	public abstract URL getConfigurationFile() throws Exception;
	
	public abstract Map<OS, URL> getStartupFiles() throws Exception;
	
	public abstract List<Param> getStartupParams() throws Exception;
	
	public abstract Map<OS, URL> getStopFiles() throws Exception;
	
	public abstract URL getLockFile() throws Exception;
	
	/**
	 * Inner, non-static class, so creating one needs an enclosing component instance.
	 */
	public class Param {
		private String key = null;
		private String value = null;
		
		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
		
		/**
		 * The form the components write: the component the parameter is given to comes first.
		 */
		public Param(AbstractComponent component, String key, String value) {
			this(key, value);
		}
		
		public String getKey() {
			return key;
		}
		
		public String getValue() {
			return value;
		}
	}
	
	/**
	 * Returning true makes stopComponent run runSpecificShutdownProcess before destroying the
	 * process.
	 */
	public boolean hasASpecificShutdownProcess(){
		return false;
	}
	
	public void runSpecificShutdownProcess() throws Exception{
		
	}
	
}
