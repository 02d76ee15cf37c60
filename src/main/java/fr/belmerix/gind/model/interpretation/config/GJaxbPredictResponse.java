package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Reply to a prediction that holds one outputs element with the predicted properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"outputs"})
@XmlRootElement(name = "predictResponse")
public class GJaxbPredictResponse extends AbstractJaxbObject {

    // Null when no outputs were set or unmarshalled; check isSetOutputs before reading their
    // properties.
    protected GJaxbOutputs outputs;

    public GJaxbOutputs getOutputs() {
        return outputs;
    }

    public void setOutputs(GJaxbOutputs value) {
        this.outputs = value;
    }

    public boolean isSetOutputs() {
        return (this.outputs != null);
    }
}
