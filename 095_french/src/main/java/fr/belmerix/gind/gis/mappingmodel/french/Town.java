/*
 * Gives the towns layer its mapping model: the "French" group, a downloadable shapefile zip and
 * the bundled mapping XML whose path reuses the zip's base name.
 */
package fr.belmerix.gind.gis.mappingmodel.french;

import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class Town extends AbstractMappingModel {

	@Override
	public String getName() {
		return "Towns";
	}

	@Override
	public String getClassifier() {
		return "French";
	}

	@Override
	public URL getShpZipFile() throws MalformedURLException {
		return URI
				.create("https://repository.example/nexus/content/repositories/thirdparty/fr/belmerix/maps/shp/communes-20160119-shp.zip")
				.toURL();
	}

	@Override
	public URL getEmbeddedMappingFile() throws MalformedURLException {
		// Returns null rather than throwing if the XML is absent from the context class loader's
		// view.
		return Thread.currentThread().getContextClassLoader().getResource("context/communes-20160119-shp/communes-20160119_mapping.xml");
	}

}
