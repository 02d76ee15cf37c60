/*
 * Carries one pre- and post-treatment switch for the preAndPostTreatment XML type; a missing
 * element unmarshals to the field's default of false, so it cannot be told apart from an explicit
 * false.
 */
package fr.belmerix.gind.sharedOptions;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAndPostTreatment", propOrder = { "activatePreAndPostTreatment" })
public class GJaxbPreAndPostTreatment extends AbstractJaxbObject {

    protected boolean activatePreAndPostTreatment;

    public boolean isActivatePreAndPostTreatment() {
        return activatePreAndPostTreatment;
    }

    public void setActivatePreAndPostTreatment(boolean value) {
        this.activatePreAndPostTreatment = value;
    }
}
