/*
 * Configures the machine-learning side of an interpretation rule as six elements written in a
 * fixed order. They are the required module, a flag saying whether a trained model is used, and
 * four strings for datasets, features, labels and trained models. Each value is stored as given
 * and has a getter, a setter and an isSet check based on null. None of the strings is parsed here,
 * so their format is left to the code that reads them.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The machine-learning handler (module) a rule runs, with the data it is trained on or the model it loads.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"module", "useTrainedModel", "datasetsToTrain", "features", "labels", "trainedModels"})
@XmlRootElement(name = "mlConfig")
public class GJaxbMlConfig extends AbstractJaxbObject {

    // The only element marked required, but JAXB does not enforce this when the setter is called
    // with null.
    @XmlElement(required = true)
    protected String module;
    // A boxed Boolean rather than a boolean, so absent (null) stays distinct from false. Callers
    // that unbox it must check isSetUseTrainedModel first, or they risk a NullPointerException.
    protected Boolean useTrainedModel;
    // These four are single strings, not lists, so several values, if any, must share one string.
    protected String datasetsToTrain;
    protected String features;
    protected String labels;
    protected String trainedModels;

    public String getModule() {
        return module;
    }

    public void setModule(String value) {
        this.module = value;
    }

    public boolean isSetModule() {
        return (this.module != null);
    }

    public Boolean getUseTrainedModel() {
        return useTrainedModel;
    }

    public void setUseTrainedModel(Boolean value) {
        this.useTrainedModel = value;
    }

    // True for both true and false; only null counts as unset.
    public boolean isSetUseTrainedModel() {
        return (this.useTrainedModel != null);
    }

    public String getDatasetsToTrain() {
        return datasetsToTrain;
    }

    public void setDatasetsToTrain(String value) {
        this.datasetsToTrain = value;
    }

    public boolean isSetDatasetsToTrain() {
        return (this.datasetsToTrain != null);
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String value) {
        this.features = value;
    }

    public boolean isSetFeatures() {
        return (this.features != null);
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String value) {
        this.labels = value;
    }

    public boolean isSetLabels() {
        return (this.labels != null);
    }

    public String getTrainedModels() {
        return trainedModels;
    }

    public void setTrainedModels(String value) {
        this.trainedModels = value;
    }

    public boolean isSetTrainedModels() {
        return (this.trainedModels != null);
    }
}
