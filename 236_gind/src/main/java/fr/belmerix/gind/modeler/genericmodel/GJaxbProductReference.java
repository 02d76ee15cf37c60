package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Reference to the product that generates the element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductReference", propOrder = {
    "id",
    "name",
    "type"
})
public class GJaxbProductReference
    extends AbstractJaxbObject
{

    // All three elements are required by the schema, in the order id, name, type. The setters
    // still accept null.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // As getType's comment says, the local part of this QName has the form Extension.element.
    @XmlElement(required = true)
    protected QName type;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Determines if at least one id is set.
     * 
     * @return
     *     true if the id is set
     */
    public boolean isSetId() {
        // Checks only for null, so an empty id counts as set.
        return (this.id!= null);
    }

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
     * Determines if at least one name is set.
     * 
     * @return
     *     true if the name is set
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * QName of the element in the extension. Structure of the QName
     *             is: Extension.element.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setType(QName value) {
        this.type = value;
    }

    /**
     * Determines if at least one type is set.
     * 
     * @return
     *     true if the type is set
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

}
