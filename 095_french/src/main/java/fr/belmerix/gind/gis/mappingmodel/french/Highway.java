/*
 * Defines the highways mapping model, joining a remote shapefile archive to a mapping XML shipped
 * in the classpath folder named after that archive.
 */
package fr.belmerix.gind.gis.mappingmodel.french;

import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class Highway extends AbstractMappingModel {

	@Override
	public String getName() {
		return "Highways";
	}

	@Override
	public String getClassifier() {
		return "French";
	}

	@Override
	public URL getShpZipFile() throws MalformedURLException {
		// A new URL is built from a fixed string on each call; nothing is downloaded here.
		return URI
				.create("https://repository.example/nexus/content/repositories/thirdparty/fr/belmerix/maps/shp/autoroute-20160706-shp.zip")
				.toURL();
	}

	@Override
	public URL getEmbeddedMappingFile() throws MalformedURLException {
		return Thread.currentThread().getContextClassLoader().getResource("context/autoroute-20160706-shp/autoroute-20160706_mapping.xml");
	}

}
