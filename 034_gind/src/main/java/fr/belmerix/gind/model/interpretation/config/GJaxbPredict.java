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
 * Root element "predict". The first five elements are required in the schema; runtimeDBRequest is
 * optional and may repeat.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pluginName",
    "collaborationName",
    "knowledgeSpaceName",
    "neuralNetworkNameSelected",
    "inputs",
    "runtimeDBRequest"
})
@XmlRootElement(name = "predict")
public class GJaxbPredict
        extends AbstractJaxbObject {

    // required is not enforced when unmarshalling without schema validation, so these fields can
    // still be null.
    @XmlElement(required = true)
    protected String pluginName;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // Exactly one network name here, unlike the list in GJaxbLearnASync.
    @XmlElement(required = true)
    protected String neuralNetworkNameSelected;
    // Typed GJaxbInputs, not the nested GJaxbLearnASync.Inputs.
    @XmlElement(required = true)
    protected GJaxbInputs inputs;
    // Each entry is a GJaxbRequestType carrying its own query and dbType.
    protected List<GJaxbRequestType> runtimeDBRequest;

    /**
     * Récupère la valeur de la propriété pluginName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPluginName() {
        return pluginName;
    }

    /**
     * Définit la valeur de la propriété pluginName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPluginName(String value) {
        this.pluginName = value;
    }

    /**
     * Indique si la propriété pluginName est définie.
     * 
     */
    public boolean isSetPluginName() {
        return (this.pluginName!= null);
    }

    /**
     * Récupère la valeur de la propriété collaborationName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Définit la valeur de la propriété collaborationName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    /**
     * Indique si la propriété collaborationName est définie.
     * 
     */
    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Récupère la valeur de la propriété knowledgeSpaceName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Définit la valeur de la propriété knowledgeSpaceName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    /**
     * Indique si la propriété knowledgeSpaceName est définie.
     * 
     */
    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

    /**
     * Récupère la valeur de la propriété neuralNetworkNameSelected.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNeuralNetworkNameSelected() {
        return neuralNetworkNameSelected;
    }

    /**
     * Définit la valeur de la propriété neuralNetworkNameSelected.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNeuralNetworkNameSelected(String value) {
        this.neuralNetworkNameSelected = value;
    }

    /**
     * Indique si la propriété neuralNetworkNameSelected est définie.
     * 
     */
    public boolean isSetNeuralNetworkNameSelected() {
        return (this.neuralNetworkNameSelected!= null);
    }

    /**
     * Récupère la valeur de la propriété inputs.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbInputs }
     *     
     */
    public GJaxbInputs getInputs() {
        return inputs;
    }

    /**
     * Définit la valeur de la propriété inputs.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbInputs }
     *     
     */
    public void setInputs(GJaxbInputs value) {
        this.inputs = value;
    }

    /**
     * Indique si la propriété inputs est définie.
     * 
     */
    public boolean isSetInputs() {
        return (this.inputs!= null);
    }

    /**
     * Gets the value of the runtimeDBRequest property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the runtimeDBRequest property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRuntimeDBRequest().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbRequestType }
     * 
     * 
     */
    public List<GJaxbRequestType> getRuntimeDBRequest() {
        // The list is created on first access, so this getter never returns null.
        if (runtimeDBRequest == null) {
            runtimeDBRequest = new ArrayList<GJaxbRequestType>();
        }
        return this.runtimeDBRequest;
    }

    /**
     * Indique si la propriété runtimeDBRequest est définie.
     * 
     */
    public boolean isSetRuntimeDBRequest() {
        // An empty list counts as unset, just like null.
        return ((this.runtimeDBRequest!= null)&&(!this.runtimeDBRequest.isEmpty()));
    }

    // After this, the next getter call returns a new empty list. Lists obtained earlier stay
    // detached.
    public void unsetRuntimeDBRequest() {
        this.runtimeDBRequest = null;
    }

}
