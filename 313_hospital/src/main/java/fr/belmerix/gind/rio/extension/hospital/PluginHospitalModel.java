/*
 * Gives the metamodel plugin the classpath locations of its hospital package, metamodel and
 * extension XML files, found through the calling thread's context class loader, and declares no
 * domains.
 */
package fr.belmerix.gind.rio.extension.hospital;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginHospitalModel extends AbstractMetaModelPlugin {

	@Override
	public List<URL> getPackages() {
		// A missing resource makes getResource return null, so the list then holds one null
		// element instead of being empty.
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_hospital_model/HospitalContextAndPartners_Package.xml"));
	}

	@Override
	public List<URL> getMetaModels() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_hospital_model/Hospital_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		// An immutable empty list means there are no domain files.
		return List.of();
	}

	@Override
	public List<URL> getExtensions() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_hospital_model/Hospital_Extension.xml"));
	}

}
