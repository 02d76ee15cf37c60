package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element "learnASync". Fields are bound directly and written in the listed order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "requestId",
    "pluginName",
    "collaborationName",
    "knowledgeSpaceName",
    "neuralNetworkNameSelected",
    "mode",
    "inputs"
})
@XmlRootElement(name = "learnASync")
public class GJaxbLearnASync
        extends AbstractJaxbObject {

    // required only marks the element in the schema. Unmarshalling without schema validation can
    // still leave the field null, so check isSetRequestId before use.
    @XmlElement(required = true)
    protected String requestId;
    @XmlElement(required = true)
    protected String pluginName;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // This element is optional and may repeat, so several network names can be selected.
    // GJaxbPredict instead takes exactly one name as a String.
    protected List<String> neuralNetworkNameSelected;
    // The enum is stored typed but written as a plain string, using the constant's value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbLearnASyncModeType mode;
    // This uses the nested Inputs type declared below, not GJaxbInputs as in GJaxbPredict.
    @XmlElement(required = true)
    protected Inputs inputs;

    /**
     * Récupère la valeur de la propriété requestId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Définit la valeur de la propriété requestId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    /**
     * Indique si la propriété requestId est définie.
     * 
     */
    public boolean isSetRequestId() {
        return (this.requestId!= null);
    }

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
     * Gets the value of the neuralNetworkNameSelected property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the neuralNetworkNameSelected property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNeuralNetworkNameSelected().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getNeuralNetworkNameSelected() {
        // The list is created on first access, so this getter never returns null.
        if (neuralNetworkNameSelected == null) {
            neuralNetworkNameSelected = new ArrayList<String>();
        }
        return this.neuralNetworkNameSelected;
    }

    /**
     * Indique si la propriété neuralNetworkNameSelected est définie.
     * 
     */
    public boolean isSetNeuralNetworkNameSelected() {
        // An empty list counts as unset, just like null.
        return ((this.neuralNetworkNameSelected!= null)&&(!this.neuralNetworkNameSelected.isEmpty()));
    }

    // After this, the next getter call returns a new empty list. Lists obtained earlier stay
    // detached.
    public void unsetNeuralNetworkNameSelected() {
        this.neuralNetworkNameSelected = null;
    }

    /**
     * Récupère la valeur de la propriété mode.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbLearnASyncModeType }
     *     
     */
    public GJaxbLearnASyncModeType getMode() {
        return mode;
    }

    /**
     * Définit la valeur de la propriété mode.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbLearnASyncModeType }
     *     
     */
    public void setMode(GJaxbLearnASyncModeType value) {
        this.mode = value;
    }

    /**
     * Indique si la propriété mode est définie.
     * 
     */
    public boolean isSetMode() {
        return (this.mode!= null);
    }

    /**
     * Récupère la valeur de la propriété inputs.
     * 
     * @return
     *     possible object is
     *     {@link Inputs }
     *     
     */
    public Inputs getInputs() {
        return inputs;
    }

    /**
     * Définit la valeur de la propriété inputs.
     * 
     * @param value
     *     allowed object is
     *     {@link Inputs }
     *     
     */
    public void setInputs(Inputs value) {
        this.inputs = value;
    }

    /**
     * Indique si la propriété inputs est définie.
     * 
     */
    public boolean isSetInputs() {
        return (this.inputs!= null);
    }


    // Anonymous nested type that only wraps a repeatable list of properties from the generic model
    // namespace.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "property"
    })
    public static class Inputs
            extends AbstractJaxbObject {

        // The namespace must match the generic model schema, or the property elements are not
        // read.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbProperty> property;

        /**
         * Gets the value of the property property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the property property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getProperty().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbProperty }
         * 
         * 
         */
        public List<GJaxbProperty> getProperty() {
            // The list is created on first access, so this getter never returns null.
            if (property == null) {
                property = new ArrayList<GJaxbProperty>();
            }
            return this.property;
        }

        /**
         * Indique si la propriété property est définie.
         * 
         */
        public boolean isSetProperty() {
            // An empty list counts as unset, just like null.
            return ((this.property!= null)&&(!this.property.isEmpty()));
        }

        // After this, the next getProperty call returns a new empty list.
        public void unsetProperty() {
            this.property = null;
        }

    }

}
