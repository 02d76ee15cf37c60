package fr.belmerix.gind.generic.application.bundles.modifier;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.generic.application.bundles.AbstractModifierResource;

import java.io.File;

/**
 * Serves the files the applications write at run time (generated meta-models, ...): an address
 * holding /external/ is answered with the file of that path under RESOURCES_FOLDER.
 */
public class ExternalModifierResource extends AbstractModifierResource {

	public static String RESOURCES_FOLDER = "./target/resourcesFolder";

	public ExternalModifierResource(String applicationName) {
		super(new String[] { "/" + applicationName + "/webjars/external/" });
	}

	@Override
	public String replace(String url, String buffer) throws Exception {
		return FileUtil.getContents(new File(RESOURCES_FOLDER, url.substring(url.indexOf("/webjars/external/") + "/webjars/external/".length())));
	}
}
