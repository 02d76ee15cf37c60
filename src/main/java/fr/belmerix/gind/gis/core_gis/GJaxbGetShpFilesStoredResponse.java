/*
 * Response element getShpFilesStoredResponse: a list of shpFiles entries, each holding a name, an
 * optional classifier and a table name.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "shpFiles" })
@XmlRootElement(name = "getShpFilesStoredResponse")
public class GJaxbGetShpFilesStoredResponse extends AbstractJaxbObject {

    // Each repeated shpFiles element is unmarshalled into one entry of this list.
    protected List<ShpFiles> shpFiles;

    // Creates the list on first access and returns the live list; there is no setter, so entries
    // are added through it.
    public List<ShpFiles> getShpFiles() {
        if (shpFiles == null) {
            shpFiles = new ArrayList<ShpFiles>();
        }
        return this.shpFiles;
    }

    // An empty list counts as unset, the same as a list never created.
    public boolean isSetShpFiles() {
        return ((this.shpFiles != null) && (!this.shpFiles.isEmpty()));
    }

    /**
     * A file stored: the name and classifier of its mapping, and the table that holds it.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "name", "classifier", "tableName" })
    public static class ShpFiles extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String name;
        // Classifier has no required flag, so it may be absent and stay null, while name and
        // tableName are marked required.
        protected String classifier;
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
