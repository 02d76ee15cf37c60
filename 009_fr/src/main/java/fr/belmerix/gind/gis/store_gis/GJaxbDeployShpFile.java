package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Deploy shape file from a zip package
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
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="package" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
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
    "_package"
})
@XmlRootElement(name = "deployShpFile")
public class GJaxbDeployShpFile
    extends AbstractJaxbObject
{

    // The name element is written before package, following propOrder. Here required only mirrors
    // the schema. Nothing in this class rejects a null name.
    @XmlElement(required = true)
    protected String name;
    // The Java field has a leading underscore because package is a Java keyword. The annotation
    // maps it back to the element name "package", while propOrder refers to the field name
    // "_package".
    @XmlElement(name = "package", required = true)
    protected GJaxbPackage _package;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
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
     * Gets the value of the package property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbPackage }
     *     
     */
    public GJaxbPackage getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbPackage }
     *     
     */
    public void setPackage(GJaxbPackage value) {
        this._package = value;
    }

    /**
     * Returns true if _package is not null
     * 
     */
    public boolean isSetPackage() {
        // Only null counts as unset. Any assigned package object, even an empty one, reports as
        // set.
        return (this._package!= null);
    }

}
