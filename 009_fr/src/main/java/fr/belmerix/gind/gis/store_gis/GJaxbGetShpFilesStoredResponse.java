package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stored shape files response
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="shpFiles" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="classifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="tableName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "shpFiles"
})
@XmlRootElement(name = "getShpFilesStoredResponse")
public class GJaxbGetShpFilesStoredResponse
    extends AbstractJaxbObject
{

    // The list stays null until first accessed. It has no setter, so callers fill or read it
    // through the live list that getShpFiles returns.
    protected List<ShpFiles> shpFiles;

    /**
     * Gets the value of the shpFiles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the shpFiles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getShpFiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ShpFiles }
     * 
     * 
     */
    public List<ShpFiles> getShpFiles() {
        // The list is created lazily, so getShpFiles never returns null. Reading the list also
        // allocates an empty one, and isSetShpFiles still reports false afterwards.
        if (shpFiles == null) {
            shpFiles = new ArrayList<ShpFiles>();
        }
        return this.shpFiles;
    }

    /**
     * Returns true if shpFiles is not null and not empty
     * 
     */
    public boolean isSetShpFiles() {
        // An empty list reports as unset, just like null. A response with zero entries looks the
        // same as one whose list was never touched.
        return ((this.shpFiles!= null)&&(!this.shpFiles.isEmpty()));
    }

    /**
     * Set shpFiles to null
     * 
     */
    public void unsetShpFiles() {
        // Dropping the list detaches any list previously returned by getShpFiles. Later changes to
        // that old list no longer reach this object, and the next getShpFiles call starts a new
        // empty list.
        this.shpFiles = null;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within
     * this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="classifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="tableName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "classifier",
        "tableName"
    })
    public static class ShpFiles
        extends AbstractJaxbObject
    {

        // This nested entry type has no XmlRootElement, so it is only marshalled as an item of
        // shpFiles. Its fields are written in name, classifier, tableName order.
        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
        protected String classifier;
        @XmlElement(required = true)
        protected String tableName;

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            // The three fields are independent. An entry may carry any mix of null and set values,
            // because nothing here enforces the required flags.
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Returns true if name is not null
         * 
         */
        public boolean isSetName() {
            return (this.name!= null);
        }

        /**
         * Gets the value of the classifier property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getClassifier() {
            return classifier;
        }

        /**
         * Sets the value of the classifier property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setClassifier(String value) {
            this.classifier = value;
        }

        /**
         * Returns true if classifier is not null
         * 
         */
        public boolean isSetClassifier() {
            return (this.classifier!= null);
        }

        /**
         * Gets the value of the tableName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTableName() {
            return tableName;
        }

        /**
         * Sets the value of the tableName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTableName(String value) {
            this.tableName = value;
        }

        /**
         * Returns true if tableName is not null
         * 
         */
        public boolean isSetTableName() {
            return (this.tableName!= null);
        }

    }

}
