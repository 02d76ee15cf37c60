/*
 * Registers the collaborative model with the meta-model plugin framework by returning the
 * classpath locations of its XML definitions. These are four package files, one meta-model and one
 * domain, all under model/collaborative_model.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginCollaborativeModel extends AbstractMetaModelPlugin {

	/**
	 * Namespace part of every QName that ProcessMetaModelHelper and ProcessModelHelper build for
	 * concept and edge lookups.
	 */
	static public String COLLABORATIVE_NAMESPACE = "http://fr.belmerix.gind/collaborative-model";
	static public String PROCESS_PACKAGE_NAME = "Collaborative process";
	static public String CONTEXT_PARTNERS_PACKAGE_NAME = "Context and partners";
	static public String OBJECTIVES_PACKAGE_NAME = "Objectives";

	@Override
	public List<URL> getPackages() {
		// Each path is resolved through the calling thread's context class loader, so results
		// depend on the loader set at call time; a resource that cannot be found appears as a null
		// element, and the returned list is fixed-size.
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/collaborative_model/CollaborativeProcess_Package.xml"),
				Thread.currentThread().getContextClassLoader()
						.getResource("model/collaborative_model/CollaborativeContextAndPartners_Package.xml"),
				Thread.currentThread().getContextClassLoader()
						.getResource("model/collaborative_model/CollaborativeObjectives_Package.xml"),
				Thread.currentThread().getContextClassLoader()
						.getResource("model/collaborative_model/CollaborativeInitiatives_Package.xml"));
	}

	@Override
	public List<URL> getMetaModels() {
		return Arrays
				.asList(Thread.currentThread().getContextClassLoader()
						.getResource("model/collaborative_model/Collaborative_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		return Arrays
				.asList(Thread.currentThread().getContextClassLoader().getResource("model/collaborative_model/Collaborative_Domain.xml"));
	}
}
