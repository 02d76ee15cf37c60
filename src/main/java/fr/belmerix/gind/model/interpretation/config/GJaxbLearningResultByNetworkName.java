/*
 * Ties one learning result to a network name, so several networks can report results in the same
 * message, written as networkName followed by learningResult.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"networkName", "learningResult"})
@XmlRootElement(name = "learningResultByNetworkName")
public class GJaxbLearningResultByNetworkName extends AbstractJaxbObject {

    // Required in the XML contract, but setNetworkName still stores null if given it.
    @XmlElement(required = true)
    protected String networkName;
    // Optional, so a name can be sent without a result; in that case no learningResult element is
    // written.
    protected GJaxbLearningResult learningResult;

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String value) {
        this.networkName = value;
    }

    public boolean isSetNetworkName() {
        return (this.networkName != null);
    }

    public GJaxbLearningResult getLearningResult() {
        return learningResult;
    }

    public void setLearningResult(GJaxbLearningResult value) {
        this.learningResult = value;
    }

    // False when no result is attached.
    public boolean isSetLearningResult() {
        return (this.learningResult != null);
    }
}
