/*
 * Describes the highway dataset as a mapping model, pairing a remote GeoJSON zip under the
 * inherited maps repository with an embedded mapping XML for the same dataset.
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
    public URL getGeoJSONZipFile() throws MalformedURLException {
        // The relative path is joined to the repository string as it stands; an invalid or
        // relative result fails in URI.create or toURL.
        return URI.create(getMapsRepository() + "fr/belmerix/maps/geojson/autoroute-20160706-geojson.zip").toURL();
    }

    @Override
    public URL getEmbeddedMappingFile() throws MalformedURLException {
        return Thread.currentThread().getContextClassLoader().getResource("context/autoroute-20160706-geojson/autoroute-20160706_mapping.xml");
    }
}
