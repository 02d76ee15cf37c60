/*
 * JAXB root element that wraps the single return value of applying a predefined label method,
 * bound through its field.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"predefinedLabelMethodReturn"})
@XmlRootElement(name = "applyPredefinedLabelMethodResponse")
public class GJaxbApplyPredefinedLabelMethodResponse extends AbstractJaxbObject {

    // Declared required in the mapping, but the setter accepts null, so readers should call
    // isSetPredefinedLabelMethodReturn before using the value.
    @XmlElement(required = true)
    protected GJaxbPredefinedLabelMethodReturn predefinedLabelMethodReturn;

    public GJaxbPredefinedLabelMethodReturn getPredefinedLabelMethodReturn() {
        return predefinedLabelMethodReturn;
    }

    public void setPredefinedLabelMethodReturn(GJaxbPredefinedLabelMethodReturn value) {
        this.predefinedLabelMethodReturn = value;
    }

    // True only when a return value object is present; its content is not inspected.
    public boolean isSetPredefinedLabelMethodReturn() {
        return (this.predefinedLabelMethodReturn != null);
    }
}
