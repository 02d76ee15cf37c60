package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *         &lt;element name="resourceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "id",
        "resourceType"
})
@XmlRootElement(name = "resourceIdentifier")
public class GJaxbResourceIdentifier extends AbstractJaxbObject {

    // Both fields are required by the schema but may still be null in memory. propOrder fixes the
    // output order: id is always written before resourceType.
    @XmlElement(required = true)
    protected QName id;
    // An empty string is non-null, so it counts as set and is written as an empty element.
    @XmlElement(required = true)
    protected String resourceType;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link QName }
     */
    public QName getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link QName }
     */
    public void setId(QName value) {
        this.id = value;
    }

    // A QName with an empty namespace URI still counts as set. When written, a namespaced QName
    // needs a prefix bound in scope.
    public boolean isSetId() {
        return (this.id != null);
    }

    /**
     * Gets the value of the resourceType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Sets the value of the resourceType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setResourceType(String value) {
        this.resourceType = value;
    }

    public boolean isSetResourceType() {
        return (this.resourceType != null);
    }

}
