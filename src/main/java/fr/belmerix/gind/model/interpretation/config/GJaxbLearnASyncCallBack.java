/*
 * Pairs a request identifier with per-network learning results. JAXB writes requestId first, then
 * one learningResult element per entry. The requestId is the only field linking this message to a
 * request; learnASyncResponse carries a field of the same name.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous learning, sent back to the caller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"requestId", "learningResult"})
@XmlRootElement(name = "learnASyncCallBack")
public class GJaxbLearnASyncCallBack extends AbstractJaxbObject {

    // Marked required in the XML contract, but setRequestId still stores null if given it.
    @XmlElement(required = true)
    protected String requestId;
    // May be empty, in which case no learningResult element is written.
    protected List<GJaxbLearningResultByNetworkName> learningResult;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public boolean isSetRequestId() {
        return (this.requestId != null);
    }

    // Creates the list on first use and returns that live list, so results are added in place.
    public List<GJaxbLearningResultByNetworkName> getLearningResult() {
        if (learningResult == null) {
            learningResult = new ArrayList<GJaxbLearningResultByNetworkName>();
        }
        return this.learningResult;
    }

    // False for both a null list and an empty one.
    public boolean isSetLearningResult() {
        return ((this.learningResult != null) && (!this.learningResult.isEmpty()));
    }

    public void unsetLearningResult() {
        this.learningResult = null;
    }
}
