/*
 * Groups a named network with its learning settings and its prediction settings, written as name,
 * learningConfig and predictConfig in that order.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "learningConfig", "predictConfig"})
@XmlRootElement(name = "neuralNetworkConfig")
public class GJaxbNeuralNetworkConfig extends AbstractJaxbObject {

    // Required in the XML contract, though setName accepts null.
    @XmlElement(required = true)
    protected String name;
    // Both sub-configurations are optional and independent, so a network may carry only one of
    // them.
    protected GJaxbLearningConfig learningConfig;
    protected GJaxbPredictConfig predictConfig;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public GJaxbLearningConfig getLearningConfig() {
        return learningConfig;
    }

    public void setLearningConfig(GJaxbLearningConfig value) {
        this.learningConfig = value;
    }

    // Check this before reading the learning settings, because the getter returns null when they
    // are absent.
    public boolean isSetLearningConfig() {
        return (this.learningConfig != null);
    }

    public GJaxbPredictConfig getPredictConfig() {
        return predictConfig;
    }

    public void setPredictConfig(GJaxbPredictConfig value) {
        this.predictConfig = value;
    }

    // False when no prediction settings are attached.
    public boolean isSetPredictConfig() {
        return (this.predictConfig != null);
    }
}
