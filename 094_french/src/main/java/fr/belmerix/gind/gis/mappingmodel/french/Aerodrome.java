/*
 * Describes the aerodrome dataset as a mapping model: a display name, the "French" classifier, a
 * GeoJSON zip URL under the inherited maps repository, and a mapping XML from the classpath.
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
    public URL getGeoJSONZipFile() throws MalformedURLException {
        // The path is appended with no separator added; URI.create rejects invalid syntax, and
        // toURL needs an absolute URI.
        return URI.create(getMapsRepository() + "fr/belmerix/maps/geojson/aerodrome-20160706-geojson.zip").toURL();
    }

    @Override
    public URL getEmbeddedMappingFile() throws MalformedURLException {
        return Thread.currentThread().getContextClassLoader().getResource("context/aerodrome-20160706-geojson/aerodrome-20160706_mapping.xml");
    }
}
