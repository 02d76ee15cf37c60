/*
 * Supplies the aerodrome layer's mapping model: a name, the "French" classifier, a remote
 * shapefile zip and a classpath mapping XML whose folder matches the zip's base name.
 */
package fr.belmerix.gind.gis.mappingmodel.french;

import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class Aerodrome extends AbstractMappingModel {

	@Override
	public String getName() {
		return "Aerodromes";
	}

	@Override
	public String getClassifier() {
		return "French";
	}

	@Override
	public URL getShpZipFile() throws MalformedURLException {
		// URI.create rejects bad syntax with IllegalArgumentException, and toURL then needs an
		// absolute URI with a known protocol.
		return URI
				.create("https://repository.example/nexus/content/repositories/thirdparty/fr/belmerix/maps/shp/aerodrome-20160706-shp.zip")
				.toURL();
	}

	@Override
	public URL getEmbeddedMappingFile() throws MalformedURLException {
		return Thread.currentThread().getContextClassLoader().getResource("context/aerodrome-20160706-shp/aerodrome-20160706_mapping.xml");
	}

}
