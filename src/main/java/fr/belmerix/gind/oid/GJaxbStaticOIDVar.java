/*
 * JAXB binding for a static OID variable. It inherits the required oid element from
 * GJaxbOIDVariable and adds an optional description, which is written after oid in the XML.
 */
package fr.belmerix.gind.oid;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An OID whose value is given in the OIDs file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticOIDVar", propOrder = { "description" })
public class GJaxbStaticOIDVar extends GJaxbOIDVariable {

    // The description is held as a JAXBElement so that the element's name and namespace stay with
    // the text. A null field means the element is absent.
    @XmlElementRef(name = "description", namespace = "http://www.emac.weltavo.fr/oid", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;

    public JAXBElement<String> getDescription() {
        return description;
    }

    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description != null);
    }
}
