package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order: authInfo, effectiveMetaModel, selectedKnowledgeSpace,
 * publishOptions. A field renamed here must also be renamed in propOrder, or JAXB refuses to build
 * its context for this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "authInfo",
                "effectiveMetaModel",
                "selectedKnowledgeSpace",
                "publishOptions"
})
@XmlRootElement(name = "publishSyncMetaModel")
public class GJaxbPublishSyncMetaModel
                extends
                AbstractJaxbObject
{

    // Each element is bound to its own explicit namespace, and these differ from one another.
    // Editing a namespace changes the qualified element name, so documents written with the old
    // one stop matching.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/gov/models_gov/", required = true)
    protected String authInfo;
    // required marks the element mandatory in the schema only. setEffectiveMetaModel still accepts
    // null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbEffectiveMetaModel effectiveMetaModel;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions", required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/gov/models_gov/", required = true)
    protected GJaxbPublishOptions publishOptions;

    /**
     * Obtient la valeur de la propriété authInfo.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Définit la valeur de la propriété authInfo.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // False only for null. An empty authInfo string counts as set.
    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    /**
     * Obtient la valeur de la propriété effectiveMetaModel.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbEffectiveMetaModel }
     *         
     */
    public GJaxbEffectiveMetaModel getEffectiveMetaModel() {
        return effectiveMetaModel;
    }

    /**
     * Définit la valeur de la propriété effectiveMetaModel.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbEffectiveMetaModel }
     *            
     */
    public void setEffectiveMetaModel(GJaxbEffectiveMetaModel value) {
        this.effectiveMetaModel = value;
    }

    // Uses a null-only test. It does not inspect the meta model's content.
    public boolean isSetEffectiveMetaModel() {
        return (this.effectiveMetaModel!= null);
    }

    /**
     * Obtient la valeur de la propriété selectedKnowledgeSpace.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbSelectedKnowledgeSpace }
     *         
     */
    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    /**
     * Définit la valeur de la propriété selectedKnowledgeSpace.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbSelectedKnowledgeSpace }
     *            
     */
    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace!= null);
    }

    /**
     * Obtient la valeur de la propriété publishOptions.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbPublishOptions }
     *         
     */
    public GJaxbPublishOptions getPublishOptions() {
        return publishOptions;
    }

    /**
     * Définit la valeur de la propriété publishOptions.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbPublishOptions }
     *            
     */
    public void setPublishOptions(GJaxbPublishOptions value) {
        this.publishOptions = value;
    }

    public boolean isSetPublishOptions() {
        return (this.publishOptions!= null);
    }

}
