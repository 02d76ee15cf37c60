package fr.belmerix.gind.packager.conf;

import fr.belmerix.gind.packager.component.AbstractComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The settings of the packaged components: each component's configuration file (key=value lines)
 * is read when the installer starts, changed from the installer window and written back on save.
 * A component whose file does not exist yet starts with no settings.
 */
public class ConfigManager {

	private Map<AbstractComponent, Properties> configurations = new LinkedHashMap<>();

	public ConfigManager(List<AbstractComponent> components) throws Exception {
		for (AbstractComponent comp : components) {
			Properties props = new Properties();
			File f = getConfigurationFile(comp);
			if (f != null && f.exists()) {
				try (InputStream in = new FileInputStream(f)) {
					props.load(in);
				}
			}
			configurations.put(comp, props);
		}
	}

	public List<AbstractComponent> getComponents() {
		return List.copyOf(configurations.keySet());
	}

	public Properties getConfiguration(AbstractComponent comp) {
		return configurations.get(comp);
	}

	public void setProperty(AbstractComponent comp, String key, String value) {
		configurations.get(comp).setProperty(key, value);
	}

	/**
	 * Writes the component's settings into its configuration file; a component without one is
	 * left as is.
	 */
	public void save(AbstractComponent comp) throws Exception {
		File f = getConfigurationFile(comp);
		if (f != null) {
			f.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(f)) {
				configurations.get(comp).store(out, comp.getName() + " settings");
			}
		}
	}

	private File getConfigurationFile(AbstractComponent comp) throws Exception {
		return comp.getConfigurationFile() != null ? new File(comp.getConfigurationFile().toURI()) : null;
	}
}
