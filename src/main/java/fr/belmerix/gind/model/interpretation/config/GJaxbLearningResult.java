/*
 * Describes the outcome of one learning run: the model, the epochs and any number of specific
 * charts. JAXB writes model, then epochs, then each specificChart in list order. The two single
 * values use null to mean absent, and the charts form a lazily created list with no setter.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"model", "epochs", "specificChart"})
@XmlRootElement(name = "learningResult")
public class GJaxbLearningResult extends AbstractJaxbObject {

    // Both single fields are optional and independent of each other; either may be null.
    protected GJaxbModel model;
    protected GJaxbEpochs epochs;
    protected List<GJaxbSpecificChart> specificChart;

    public GJaxbModel getModel() {
        return model;
    }

    public void setModel(GJaxbModel value) {
        this.model = value;
    }

    public boolean isSetModel() {
        return (this.model != null);
    }

    public GJaxbEpochs getEpochs() {
        return epochs;
    }

    public void setEpochs(GJaxbEpochs value) {
        this.epochs = value;
    }

    public boolean isSetEpochs() {
        return (this.epochs != null);
    }

    // Returns the same live list on every call, creating it when it is null, so charts are
    // appended through it.
    public List<GJaxbSpecificChart> getSpecificChart() {
        if (specificChart == null) {
            specificChart = new ArrayList<GJaxbSpecificChart>();
        }
        return this.specificChart;
    }

    // An empty chart list reads as unset.
    public boolean isSetSpecificChart() {
        return ((this.specificChart != null) && (!this.specificChart.isEmpty()));
    }

    // Sets the list to null; a later get creates an empty one.
    public void unsetSpecificChart() {
        this.specificChart = null;
    }
}
