/*
 * A registry that JAXB consults to build each class of the storage package. Each method returns a
 * new instance, including the nested Single, Multiple and GeoJSONFiles types.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The classes and global elements of the namespace http://www.emac.weltavo.fr/gis/store_gis/.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * A public no-argument constructor, needed so the JAXB runtime can instantiate the registry.
     */
    public ObjectFactory() {
    }

    public GJaxbQuery createGJaxbQuery() {
        return new GJaxbQuery();
    }

    public GJaxbQueryResponse createGJaxbQueryResponse() {
        return new GJaxbQueryResponse();
    }

    /**
     * The nested reply shapes are created separately and then set on a GJaxbQueryResponse;
     * creating the outer object does not create them.
     */
    public GJaxbQueryResponse.Single createGJaxbQueryResponseSingle() {
        return new GJaxbQueryResponse.Single();
    }

    public GJaxbQueryResponse.Multiple createGJaxbQueryResponseMultiple() {
        return new GJaxbQueryResponse.Multiple();
    }

    public GJaxbLoadGeoJSONFile createGJaxbLoadGeoJSONFile() {
        return new GJaxbLoadGeoJSONFile();
    }

    public GJaxbLoadGeoJSONFileResponse createGJaxbLoadGeoJSONFileResponse() {
        return new GJaxbLoadGeoJSONFileResponse();
    }

    public GJaxbDeployGeoJSONFile createGJaxbDeployGeoJSONFile() {
        return new GJaxbDeployGeoJSONFile();
    }

    public GJaxbDeployGeoJSONFileResponse createGJaxbDeployGeoJSONFileResponse() {
        return new GJaxbDeployGeoJSONFileResponse();
    }

    public GJaxbUndeployGeoJSONFile createGJaxbUndeployGeoJSONFile() {
        return new GJaxbUndeployGeoJSONFile();
    }

    public GJaxbUndeployGeoJSONFileResponse createGJaxbUndeployGeoJSONFileResponse() {
        return new GJaxbUndeployGeoJSONFileResponse();
    }

    public GJaxbGetGeoJSONFilesStored createGJaxbGetGeoJSONFilesStored() {
        return new GJaxbGetGeoJSONFilesStored();
    }

    public GJaxbGetGeoJSONFilesStoredResponse createGJaxbGetGeoJSONFilesStoredResponse() {
        return new GJaxbGetGeoJSONFilesStoredResponse();
    }

    /**
     * Each stored-file entry is a new object, to be appended to the live list of a response.
     */
    public GJaxbGetGeoJSONFilesStoredResponse.GeoJSONFiles createGJaxbGetGeoJSONFilesStoredResponseGeoJSONFiles() {
        return new GJaxbGetGeoJSONFilesStoredResponse.GeoJSONFiles();
    }

    public GJaxbPackage createGJaxbPackage() {
        return new GJaxbPackage();
    }

    /**
     * Returns the store_gis GJaxbFault, which shares its simple name with a class of find_gis.
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }
}
