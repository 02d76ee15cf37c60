package fr.belmerix.gind.distance.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "point"
})
@XmlRootElement(name = "localization")
public class GJaxbLocalization
        extends AbstractJaxbObject {

    // point belongs to the genericModel namespace, not this element's namespace. It must be
    // qualified that way in the XML to bind.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbPointType point;
    // An optional attribute. It is null when the attribute is missing.
    @XmlAttribute(name = "name")
    protected String name;
    // @XmlID makes id the key that IDREF values in the same document resolve against, so each id
    // must be unique in one document. CollapsedStringAdapter trims and collapses whitespace on
    // read, so " p1 " is stored as "p1".
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the point property.
     */
    public GJaxbPointType getPoint() {
        return point;
    }

    /**
     * Sets the value of the point property.
     */
    public void setPoint(GJaxbPointType value) {
        this.point = value;
    }

    /**
     * Returns true if point is set.
     */
    public boolean isSetPoint() {
        return (this.point != null);
    }

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if name is set.
     */
    public boolean isSetName() {
        return (this.name != null);
    }

    /**
     * Gets the value of the id property.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Returns true if id is set.
     */
    public boolean isSetId() {
        // A value that collapsed to "" still counts as set; only null counts as unset.
        return (this.id != null);
    }

}
