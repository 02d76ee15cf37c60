/*
 * Root element for a freeze failure that wraps one string. Both the element and its single child
 * are named freezeModelFault.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "freezeModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "freezeModelFault" })
@XmlRootElement(name = "freezeModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbFreezeModelFault extends AbstractJaxbObject {

    // A free-text string; isSet tests null only, so an empty string counts as set.
    protected String freezeModelFault;

    public String getFreezeModelFault() {
        return freezeModelFault;
    }

    public void setFreezeModelFault(String value) {
        this.freezeModelFault = value;
    }

    public boolean isSetFreezeModelFault() {
        return (this.freezeModelFault != null);
    }
}
