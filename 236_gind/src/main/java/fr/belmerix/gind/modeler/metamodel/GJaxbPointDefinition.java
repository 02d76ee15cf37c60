package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Point representative element definition.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "image"
})
@XmlRootElement(name = "pointDefinition")
public class GJaxbPointDefinition
    extends AbstractJaxbObject
{

    // Optional child element. Null means absent, and no default is substituted on read.
    protected String image;

    /**
     * Gets the value of the image property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets the value of the image property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImage(String value) {
        this.image = value;
    }

    /**
     * Determines if at least one image is set.
     * 
     * @return
     *     true if the image is set
     */
    public boolean isSetImage() {
        // Checks only for null, so an empty image string still counts as set and is written.
        return (this.image!= null);
    }

}
