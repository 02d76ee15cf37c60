package fr.belmerix.gind.launcher;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The settings a launcher or service starts with: the properties of a config file (host, port,
 * version and each component's own keys).
 */
public class Configuration {

	public enum ModeType {
		DEV, PROD
	}

	public static ModeType MODE = ModeType.PROD;
	public static String CONFIG_PATH = "conf/";
	public static String CONFIG_NAME = "config.properties";
	/**
	 * The file read by new Configuration(): a file path, a URL, or a class path resource.
	 */
	public static String CONFIG = CONFIG_PATH + CONFIG_NAME;

	private final Map<String, Object> properties = new HashMap<>();
	private URL url = null;

	public static void setCONFIG(String config) {
		CONFIG = config;
	}

	public Configuration() throws Exception {
		this(locate(CONFIG));
	}

	public Configuration(URL url) throws Exception {
		this.url = url;
		Properties props = new Properties();
		try (InputStream in = url.openStream()) {
			props.load(in);
		}
		for (String key : props.stringPropertyNames()) {
			properties.put(key, props.getProperty(key).trim());
		}
	}

	public Configuration(Map<String, String> properties) {
		this.properties.putAll(properties);
	}

	private static URL locate(String config) throws MalformedURLException {
		File file = new File(config);
		if (file.isFile()) {
			return file.toURI().toURL();
		}
		if (config.contains(":/")) {
			return new URL(config);
		}
		URL resource = Thread.currentThread().getContextClassLoader().getResource(config);
		if (resource == null) {
			throw new UncheckedException("Configuration not found: " + config);
		}
		return resource;
	}

	/**
	 * The live properties: changes are seen by whoever starts with this configuration.
	 */
	public Map<String, Object> getProperties() {
		return properties;
	}

	public Map<String, Object> getMapObjects() {
		return properties;
	}

	public String getHost() {
		return (String) properties.get("host");
	}

	public int getPort() {
		return Integer.parseInt(String.valueOf(properties.get("port")));
	}

	public URL getUrl() {
		return url;
	}

	public String getVersion() {
		return (String) properties.get("version");
	}

	public void setVersion(String version) {
		properties.put("version", version);
	}
}
