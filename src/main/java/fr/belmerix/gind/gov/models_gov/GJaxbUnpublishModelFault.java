/*
 * Fault detail for an unpublish, mapped to root element unpublishModelFault in the type's explicit
 * namespace. It holds a single text element with the same name as the root, so the XML nests an
 * unpublishModelFault element inside another of that name.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unpublishModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "unpublishModelFault" })
@XmlRootElement(name = "unpublishModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbUnpublishModelFault extends AbstractJaxbObject {

    // Null means no message; isSetUnpublishModelFault reports that.
    protected String unpublishModelFault;

    public String getUnpublishModelFault() {
        return unpublishModelFault;
    }

    public void setUnpublishModelFault(String value) {
        this.unpublishModelFault = value;
    }

    public boolean isSetUnpublishModelFault() {
        return (this.unpublishModelFault != null);
    }
}
