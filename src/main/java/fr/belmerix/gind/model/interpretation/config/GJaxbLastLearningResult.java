/*
 * Holds the most recent learning results, one entry per network name, under the root element
 * lastLearningResult.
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
@XmlType(name = "", propOrder = {"learningResult"})
@XmlRootElement(name = "lastLearningResult")
public class GJaxbLastLearningResult extends AbstractJaxbObject {

    // Entries keep the order in which they were added, and nothing here rejects two entries with
    // the same network name.
    protected List<GJaxbLearningResultByNetworkName> learningResult;

    // Builds the list lazily and returns the live list; results are added through it.
    public List<GJaxbLearningResultByNetworkName> getLearningResult() {
        if (learningResult == null) {
            learningResult = new ArrayList<GJaxbLearningResultByNetworkName>();
        }
        return this.learningResult;
    }

    // An empty list counts as unset.
    public boolean isSetLearningResult() {
        return ((this.learningResult != null) && (!this.learningResult.isEmpty()));
    }

    public void unsetLearningResult() {
        this.learningResult = null;
    }
}
