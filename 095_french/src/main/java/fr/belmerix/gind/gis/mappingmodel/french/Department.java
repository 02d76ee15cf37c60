/*
 * Describes the departments layer: a "French" classifier, the shapefile zip to fetch over HTTPS,
 * and the matching mapping XML bundled under context/ on the classpath.
 */
package fr.belmerix.gind.gis.mappingmodel.french;

import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class Department extends AbstractMappingModel {

	@Override
	public String getName() {
		return "Departments";
	}

	@Override
	public String getClassifier() {
		return "French";
	}

	@Override
	public URL getShpZipFile() throws MalformedURLException {
		return URI
				.create("https://repository.example/nexus/content/repositories/thirdparty/fr/belmerix/maps/shp/departements-20160218-shp.zip")
				.toURL();
	}

	@Override
	public URL getEmbeddedMappingFile() throws MalformedURLException {
		// Resolved through the current thread's context class loader, so the result is null when
		// that loader cannot see the resource.
		return Thread.currentThread().getContextClassLoader().getResource("context/departements-20160218-shp/departements-20160218_mapping.xml");
	}

}
