/*
 * Holds the reply that carries a single interpretation configuration, bound by JAXB as the root
 * element getInterpretationConfigResponse.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"interpretationConfig"})
@XmlRootElement(name = "getInterpretationConfigResponse")
public class GJaxbGetInterpretationConfigResponse extends AbstractJaxbObject {

    // Null until set. Because the access type is FIELD, JAXB reads and writes this field directly,
    // so the getter and setter play no part in XML binding.
    protected GJaxbInterpretationConfig interpretationConfig;

    public GJaxbInterpretationConfig getInterpretationConfig() {
        return interpretationConfig;
    }

    public void setInterpretationConfig(GJaxbInterpretationConfig value) {
        this.interpretationConfig = value;
    }

    // Lets callers tell an absent configuration from a present one; it returns false only when the
    // field is null.
    public boolean isSetInterpretationConfig() {
        return (this.interpretationConfig != null);
    }
}
