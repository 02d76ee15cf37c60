/*
 * Binds a rule's lifecycle to XML as two phase definitions, activation then deactivation, with
 * fields mapped directly and emitted in that order.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepLifecycleDefinitionType", propOrder = {"activation", "deactivation"})
public class GJaxbCepLifecycleDefinitionType extends AbstractJaxbObject {

    // Activation is marked required in the binding, while deactivation is optional and stays null
    // when absent.
    @XmlElement(required = true)
    protected GJaxbCepLifecyclePhaseDefinitionType activation;
    protected GJaxbCepLifecyclePhaseDefinitionType deactivation;

    public GJaxbCepLifecyclePhaseDefinitionType getActivation() {
        return activation;
    }

    public void setActivation(GJaxbCepLifecyclePhaseDefinitionType value) {
        this.activation = value;
    }

    // Both isSet methods are plain null checks, so they tell whether each phase element was given.
    public boolean isSetActivation() {
        return (this.activation != null);
    }

    public GJaxbCepLifecyclePhaseDefinitionType getDeactivation() {
        return deactivation;
    }

    public void setDeactivation(GJaxbCepLifecyclePhaseDefinitionType value) {
        this.deactivation = value;
    }

    public boolean isSetDeactivation() {
        return (this.deactivation != null);
    }

}
