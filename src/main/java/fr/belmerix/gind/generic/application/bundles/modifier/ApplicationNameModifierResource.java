/*
 * Replaces every ##application_name## with the name given at construction, in the content of any
 * address containing ".html" or ".js". Because the match is a substring test, a ".json" address
 * contains ".js" and is rewritten too.
 */
package fr.belmerix.gind.generic.application.bundles.modifier;

import fr.belmerix.gind.generic.application.bundles.AbstractModifierResource;

/**
 * Writes the application's name where pages and scripts say ##application_name##.
 */
public class ApplicationNameModifierResource extends AbstractModifierResource {

	private String applicationName = null;

	public ApplicationNameModifierResource(String applicationName) {
		super(new String[] { ".html", ".js" });
		this.applicationName = applicationName;
	}

	@Override
	public String replace(String url, String buffer) throws Exception {
		return buffer.replace("##application_name##", applicationName);
	}
}
