/*
 * Root element for a publish failure that wraps one string, with the element and child both named
 * publishModelFault.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publishModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "publishModelFault" })
@XmlRootElement(name = "publishModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbPublishModelFault extends AbstractJaxbObject {

    // A free-text string; isSet tests null only, so an empty string counts as set.
    protected String publishModelFault;

    public String getPublishModelFault() {
        return publishModelFault;
    }

    public void setPublishModelFault(String value) {
        this.publishModelFault = value;
    }

    public boolean isSetPublishModelFault() {
        return (this.publishModelFault != null);
    }
}
