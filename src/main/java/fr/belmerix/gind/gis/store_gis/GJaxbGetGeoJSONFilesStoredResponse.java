/*
 * Lists stored files, each as a nested GeoJSONFiles entry holding a name, an optional classifier
 * and a table name. The outer list is created lazily and returned live, so entries are appended
 * through getGeoJSONFiles. An empty list marshals as no entries, and isSetGeoJSONFiles then
 * answers false.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "geoJSONFiles" })
@XmlRootElement(name = "getGeoJSONFilesStoredResponse")
public class GJaxbGetGeoJSONFilesStoredResponse extends AbstractJaxbObject {

    // Despite the plural class name, each element of this list describes one file.
    protected List<GeoJSONFiles> geoJSONFiles;

    public List<GeoJSONFiles> getGeoJSONFiles() {
        if (geoJSONFiles == null) {
            geoJSONFiles = new ArrayList<GeoJSONFiles>();
        }
        return this.geoJSONFiles;
    }

    public boolean isSetGeoJSONFiles() {
        return ((this.geoJSONFiles != null) && (!this.geoJSONFiles.isEmpty()));
    }

    /**
     * A file stored: the name and classifier of its mapping, and the table that holds it.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "name", "classifier", "tableName" })
    public static class GeoJSONFiles extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String name;
        // classifier is the only field of an entry without required, so it is the one readers
        // should expect to find null.
        protected String classifier;
        // Per propOrder, tableName comes last in each entry, after name and classifier.
        @XmlElement(required = true)
        protected String tableName;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public boolean isSetName() {
            return (this.name != null);
        }

        public String getClassifier() {
            return classifier;
        }

        public void setClassifier(String value) {
            this.classifier = value;
        }

        public boolean isSetClassifier() {
            return (this.classifier != null);
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String value) {
            this.tableName = value;
        }

        public boolean isSetTableName() {
            return (this.tableName != null);
        }
    }
}
