package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order: authInfo, effectiveDomain, selectedKnowledgeSpace,
 * publishOptions. A field renamed here must be renamed in propOrder too, or JAXB refuses to build
 * its context for this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "authInfo",
                "effectiveDomain",
                "selectedKnowledgeSpace",
                "publishOptions"
})
@XmlRootElement(name = "unpublishSyncEffectiveDomain")
public class GJaxbUnpublishSyncEffectiveDomain
                extends
                AbstractJaxbObject
{

    // The four elements carry explicit namespaces that differ from one another. Changing one
    // changes the qualified element name on the wire, so peers expecting the old name no longer
    // match it.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/gov/models_gov/", required = true)
    protected String authInfo;
    // required marks the element mandatory in the schema only. The setters accept null and nothing
    // here rejects it.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbEffectiveDomain effectiveDomain;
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
     * Obtient la valeur de la propriété effectiveDomain.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbEffectiveDomain }
     *         
     */
    public GJaxbEffectiveDomain getEffectiveDomain() {
        return effectiveDomain;
    }

    /**
     * Définit la valeur de la propriété effectiveDomain.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbEffectiveDomain }
     *            
     */
    public void setEffectiveDomain(GJaxbEffectiveDomain value) {
        this.effectiveDomain = value;
    }

    // Uses the same null-only test as the other isSet methods. It says nothing about whether the
    // domain's own content is complete.
    public boolean isSetEffectiveDomain() {
        return (this.effectiveDomain!= null);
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
