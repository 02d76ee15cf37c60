/*
 * Describes the departments dataset in the same way: name, "French" classifier, a zip URL under
 * the inherited maps repository, and a mapping XML found through the context class loader.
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
    public URL getGeoJSONZipFile() throws MalformedURLException {
        return URI.create(getMapsRepository() + "fr/belmerix/maps/geojson/departements-20160218-geojson.zip").toURL();
    }

    @Override
    public URL getEmbeddedMappingFile() throws MalformedURLException {
        // Returns null rather than throwing when the resource is not on the classpath.
        return Thread.currentThread().getContextClassLoader().getResource("context/departements-20160218-geojson/departements-20160218_mapping.xml");
    }
}
