package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element "predictConfig". All three lists are optional and independent of one another, and
 * each keeps its elements in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputPropertyFromLearning",
    "runtimeMetaPropertyForTestRequest",
    "runtimeResultMetaProperty"
})
@XmlRootElement(name = "predictConfig")
public class GJaxbPredictConfig
        extends AbstractJaxbObject {

    // Each of these fields stays null until its getter is first called or the unmarshaller meets a
    // matching element.
    protected List<GJaxbInputPropertyFromLearning> inputPropertyFromLearning;
    protected List<GJaxbRuntimeMetaPropertyForTestRequest> runtimeMetaPropertyForTestRequest;
    protected List<GJaxbRuntimeResultMetaProperty> runtimeResultMetaProperty;

    /**
     * Gets the value of the inputPropertyFromLearning property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inputPropertyFromLearning property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputPropertyFromLearning().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbInputPropertyFromLearning }
     * 
     * 
     */
    public List<GJaxbInputPropertyFromLearning> getInputPropertyFromLearning() {
        // The list is created on first access, so this getter never returns null.
        if (inputPropertyFromLearning == null) {
            inputPropertyFromLearning = new ArrayList<GJaxbInputPropertyFromLearning>();
        }
        return this.inputPropertyFromLearning;
    }

    /**
     * Indique si la propriété inputPropertyFromLearning est définie.
     * 
     */
    public boolean isSetInputPropertyFromLearning() {
        // An empty list counts as unset, just like null.
        return ((this.inputPropertyFromLearning!= null)&&(!this.inputPropertyFromLearning.isEmpty()));
    }

    // After this, the next getter call returns a new empty list. Lists obtained earlier stay
    // detached.
    public void unsetInputPropertyFromLearning() {
        this.inputPropertyFromLearning = null;
    }

    /**
     * Gets the value of the runtimeMetaPropertyForTestRequest property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the runtimeMetaPropertyForTestRequest property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRuntimeMetaPropertyForTestRequest().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbRuntimeMetaPropertyForTestRequest }
     * 
     * 
     */
    public List<GJaxbRuntimeMetaPropertyForTestRequest> getRuntimeMetaPropertyForTestRequest() {
        // The list is created on first access, so this getter never returns null.
        if (runtimeMetaPropertyForTestRequest == null) {
            runtimeMetaPropertyForTestRequest = new ArrayList<GJaxbRuntimeMetaPropertyForTestRequest>();
        }
        return this.runtimeMetaPropertyForTestRequest;
    }

    /**
     * Indique si la propriété runtimeMetaPropertyForTestRequest est définie.
     * 
     */
    public boolean isSetRuntimeMetaPropertyForTestRequest() {
        // An empty list counts as unset.
        return ((this.runtimeMetaPropertyForTestRequest!= null)&&(!this.runtimeMetaPropertyForTestRequest.isEmpty()));
    }

    // After this, the next getter call returns a new empty list.
    public void unsetRuntimeMetaPropertyForTestRequest() {
        this.runtimeMetaPropertyForTestRequest = null;
    }

    /**
     * Gets the value of the runtimeResultMetaProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the runtimeResultMetaProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRuntimeResultMetaProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbRuntimeResultMetaProperty }
     * 
     * 
     */
    public List<GJaxbRuntimeResultMetaProperty> getRuntimeResultMetaProperty() {
        // The list is created on first access, so this getter never returns null.
        if (runtimeResultMetaProperty == null) {
            runtimeResultMetaProperty = new ArrayList<GJaxbRuntimeResultMetaProperty>();
        }
        return this.runtimeResultMetaProperty;
    }

    /**
     * Indique si la propriété runtimeResultMetaProperty est définie.
     * 
     */
    public boolean isSetRuntimeResultMetaProperty() {
        // An empty list counts as unset.
        return ((this.runtimeResultMetaProperty!= null)&&(!this.runtimeResultMetaProperty.isEmpty()));
    }

    // After this, the next getter call returns a new empty list.
    public void unsetRuntimeResultMetaProperty() {
        this.runtimeResultMetaProperty = null;
    }

}
