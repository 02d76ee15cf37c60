/*
 * Describes the towns dataset as a mapping model: the name and the "French" classifier label it,
 * while the two URL methods locate its GeoJSON zip and its classpath mapping XML.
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
    public URL getGeoJSONZipFile() throws MalformedURLException {
        return URI.create(getMapsRepository() + "fr/belmerix/maps/geojson/communes-20160119-geojson.zip").toURL();
    }

    @Override
    public URL getEmbeddedMappingFile() throws MalformedURLException {
        // The lookup uses the calling thread's context class loader, so its result depends on
        // which thread calls; a missing resource yields null.
        return Thread.currentThread().getContextClassLoader().getResource("context/communes-20160119-geojson/communes-20160119_mapping.xml");
    }
}
