package fr.belmerix.gind.generic.application.bundles;

import java.util.Arrays;
import java.util.List;

/**
 * Rewrites the assets an application serves: an asset whose address holds one of the given paths
 * is handed to replace, with its content (empty when no such asset exists), and the answer is
 * what is served.
 */
public abstract class AbstractModifierResource {

	private String[] paths = null;

	public AbstractModifierResource(String[] paths) {
		this.paths = paths;
	}

	public AbstractModifierResource(String path) {
		this(new String[] { path });
	}

	public List<String> getResourcePatterns() {
		return Arrays.asList(paths);
	}

	public boolean accept(String url) {
		for (String path : paths) {
			if (url.contains(path)) {
				return true;
			}
		}
		return false;
	}

	public abstract String replace(String url, String buffer) throws Exception;
}
