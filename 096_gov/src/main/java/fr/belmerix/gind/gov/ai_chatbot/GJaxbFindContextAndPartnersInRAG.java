package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Classe Java pour anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "requestId",
    "conceptsToDetect",
    "useWebResearchForUnknownRoles",
    "context",
    "previousContext"
})
@XmlRootElement(name = "findContextAndPartnersInRAG")
public class GJaxbFindContextAndPartnersInRAG
    extends AbstractJaxbObject
{

    // The propOrder on the class fixes element order as requestId, conceptsToDetect,
    // useWebResearchForUnknownRoles, context, previousContext. Reordering fields changes nothing,
    // but editing propOrder changes the XML.
    @XmlElement(required = true)
    protected String requestId;
    // Optional, repeated element with no setter. It stays null until getConceptsToDetect is first
    // called.
    protected List<GJaxbEffectiveConceptType> conceptsToDetect;
    // Primitive, so an absent element leaves false. Unset and explicit false cannot be told apart.
    @XmlElement(defaultValue = "false")
    protected boolean useWebResearchForUnknownRoles;
    @XmlElement(required = true)
    protected GJaxbContext context;
    // Optional. When present, it must carry a genericModel.
    protected PreviousContext previousContext;

    /**
     * Obtient la valeur de la propriété requestId.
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
     * Vérifie si la propriété requestId est définie.
     * 
     * @return
     *     true si la propriété est définie
     */
    public boolean isSetRequestId() {
        return (this.requestId!= null);
    }

    /**
     * Gets the value of the conceptsToDetect property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conceptsToDetect property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConceptsToDetect().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbEffectiveConceptType }
     * 
     * 
     */
    public List<GJaxbEffectiveConceptType> getConceptsToDetect() {
        // Even a read-only call creates and keeps an empty list. isSetConceptsToDetect still
        // reports false for it.
        if (conceptsToDetect == null) {
            conceptsToDetect = new ArrayList<GJaxbEffectiveConceptType>();
        }
        return this.conceptsToDetect;
    }

    /**
     * Vérifie si la propriété conceptsToDetect est définie.
     * 
     * @return
     *     returns true if at least one Item is present in this ArrayList
     */
    public boolean isSetConceptsToDetect() {
        // An empty list counts as not set, the same as null.
        return ((this.conceptsToDetect!= null)&&(!this.conceptsToDetect.isEmpty()));
    }

    // References returned by earlier getter calls are detached. The next get returns a new, empty
    // list.
    public void unsetConceptsToDetect() {
        this.conceptsToDetect = null;
    }

    /**
     * Obtient la valeur de la propriété useWebResearchForUnknownRoles.
     * 
     */
    public boolean isUseWebResearchForUnknownRoles() {
        return useWebResearchForUnknownRoles;
    }

    /**
     * Définit la valeur de la propriété useWebResearchForUnknownRoles.
     * 
     */
    public void setUseWebResearchForUnknownRoles(boolean value) {
        this.useWebResearchForUnknownRoles = value;
    }

    /**
     * Vérifie si la propriété useWebResearchForUnknownRoles est définie.
     * 
     */
    public boolean isSetUseWebResearchForUnknownRoles() {
        // Always true, because a primitive boolean has no unset state.
        return true;
    }

    /**
     * Obtient la valeur de la propriété context.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbContext }
     *     
     */
    public GJaxbContext getContext() {
        return context;
    }

    /**
     * Définit la valeur de la propriété context.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbContext }
     *     
     */
    public void setContext(GJaxbContext value) {
        this.context = value;
    }

    /**
     * Vérifie si la propriété context est définie.
     * 
     * @return
     *     true si la propriété est définie
     */
    public boolean isSetContext() {
        return (this.context!= null);
    }

    /**
     * Obtient la valeur de la propriété previousContext.
     * 
     * @return
     *     possible object is
     *     {@link PreviousContext }
     *     
     */
    public PreviousContext getPreviousContext() {
        return previousContext;
    }

    /**
     * Définit la valeur de la propriété previousContext.
     * 
     * @param value
     *     allowed object is
     *     {@link PreviousContext }
     *     
     */
    public void setPreviousContext(PreviousContext value) {
        this.previousContext = value;
    }

    /**
     * Vérifie si la propriété previousContext est définie.
     * 
     * @return
     *     true si la propriété est définie
     */
    public boolean isSetPreviousContext() {
        return (this.previousContext!= null);
    }


    /**
     * <p>
     * Classe Java pour anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "genericModel"
    })
    public static class PreviousContext
        extends AbstractJaxbObject
    {

        // This element belongs to the genericModel namespace, not to the enclosing element's
        // namespace. Changing it breaks reading documents that use it.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbGenericModel genericModel;

        /**
         * Obtient la valeur de la propriété genericModel.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbGenericModel }
         *     
         */
        public GJaxbGenericModel getGenericModel() {
            return genericModel;
        }

        /**
         * Définit la valeur de la propriété genericModel.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbGenericModel }
         *     
         */
        public void setGenericModel(GJaxbGenericModel value) {
            this.genericModel = value;
        }

        /**
         * Vérifie si la propriété genericModel est définie.
         * 
         * @return
         *     true si la propriété est définie
         */
        public boolean isSetGenericModel() {
            return (this.genericModel!= null);
        }

    }

}
