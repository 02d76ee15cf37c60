package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response root element. propOrder fixes the order the children are written in, and each entry
 * must name a field, so renaming a field needs the same rename here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "requestId",
    "genericModel",
    "externalResource",
    "metadataOutputExtractor"
})
@XmlRootElement(name = "findContextAndPartnersInRAGResponse")
public class GJaxbFindContextAndPartnersInRAGResponse
    extends AbstractJaxbObject
{

    // Marked required in the schema, but the setter still accepts null, and isSetRequestId then
    // reports false.
    @XmlElement(required = true)
    protected String requestId;
    // Qualified with the genericModel namespace rather than left plain like its siblings. Removing
    // it changes the element name that readers match.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    // Unannotated, so it binds by field name as a repeatable externalResource element. It stays
    // null until first read or first unmarshalled entry.
    protected List<GJaxbExternalResourceType> externalResource;
    @XmlElement(required = true)
    protected GJaxbMetadataOutputExtractor metadataOutputExtractor;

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

    public boolean isSetRequestId() {
        return (this.requestId!= null);
    }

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

    public boolean isSetGenericModel() {
        return (this.genericModel!= null);
    }

    /**
     * Gets the value of the externalResource property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalResource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalResource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbExternalResourceType }
     * 
     * 
     */
    public List<GJaxbExternalResourceType> getExternalResource() {
        // Because the list is created on first read, this getter never returns null and callers'
        // adds go straight into the object.
        if (externalResource == null) {
            externalResource = new ArrayList<GJaxbExternalResourceType>();
        }
        return this.externalResource;
    }

    // An allocated but empty list counts as unset, so calling the getter alone does not change
    // this result.
    public boolean isSetExternalResource() {
        return ((this.externalResource!= null)&&(!this.externalResource.isEmpty()));
    }

    // Drops the list reference. Lists obtained earlier from the getter are no longer attached, and
    // the next read starts a fresh empty list.
    public void unsetExternalResource() {
        this.externalResource = null;
    }

    /**
     * Obtient la valeur de la propriété metadataOutputExtractor.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbMetadataOutputExtractor }
     *     
     */
    public GJaxbMetadataOutputExtractor getMetadataOutputExtractor() {
        return metadataOutputExtractor;
    }

    /**
     * Définit la valeur de la propriété metadataOutputExtractor.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbMetadataOutputExtractor }
     *     
     */
    public void setMetadataOutputExtractor(GJaxbMetadataOutputExtractor value) {
        this.metadataOutputExtractor = value;
    }

    public boolean isSetMetadataOutputExtractor() {
        return (this.metadataOutputExtractor!= null);
    }

}
