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
 * Response root element with no request identifier. propOrder sets the child order and must track
 * field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "genericModel",
    "externalResource",
    "metadataOutputExtractor"
})
@XmlRootElement(name = "inventUrbanRailNetworkFromTerritoryResponse")
public class GJaxbInventUrbanRailNetworkFromTerritoryResponse
    extends AbstractJaxbObject
{

    // Carries the genericModel namespace, unlike the other two children. Dropping it changes the
    // element name expected on the wire.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    // Bound by field name as a repeatable externalResource element. Entries are written in list
    // order.
    protected List<GJaxbExternalResourceType> externalResource;
    @XmlElement(required = true)
    protected GJaxbMetadataOutputExtractor metadataOutputExtractor;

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
        // Never returns null. The first read creates the list, and changes to it land in this
        // object.
        if (externalResource == null) {
            externalResource = new ArrayList<GJaxbExternalResourceType>();
        }
        return this.externalResource;
    }

    // False for an empty list as well as a null one.
    public boolean isSetExternalResource() {
        return ((this.externalResource!= null)&&(!this.externalResource.isEmpty()));
    }

    // Lists returned earlier are no longer attached after this. The next read creates a new one.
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
