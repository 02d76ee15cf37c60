/*
 * Root element interpretationConfigs that holds an ordered list of configurations, each marshalled
 * as an interpretationConfig element.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of interpretation configurations (rules for the CEP or the machine-learning engine).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"interpretationConfig"})
@XmlRootElement(name = "interpretationConfigs")
public class GJaxbInterpretationConfigs extends AbstractJaxbObject {

    // Filled only through the getter; JAXB adds unmarshalled entries to this same list.
    protected List<GJaxbInterpretationConfig> interpretationConfig;

    // Creates the list once and returns the same live instance on every call, so callers never see
    // null.
    public List<GJaxbInterpretationConfig> getInterpretationConfig() {
        if (interpretationConfig == null) {
            interpretationConfig = new ArrayList<GJaxbInterpretationConfig>();
        }
        return this.interpretationConfig;
    }

    // Unset covers both a null list and an empty one.
    public boolean isSetInterpretationConfig() {
        return ((this.interpretationConfig != null) && (!this.interpretationConfig.isEmpty()));
    }

    // Resets the list to null; a later get builds a new one.
    public void unsetInterpretationConfig() {
        this.interpretationConfig = null;
    }
}
