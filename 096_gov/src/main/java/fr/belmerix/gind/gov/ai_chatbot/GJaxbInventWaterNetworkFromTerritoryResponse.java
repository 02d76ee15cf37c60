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
 * 
 *                 The return from the network invention operation.
 *                 
 *     
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://www.gind.belmerix.fr/modeler/genericModel}genericModel"/>
 *         <element name="externalResource" type="{http://www.gind.belmerix.fr/modeler/externalResource}externalResourceType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.emac.weltavo.fr/gov/AI-chatbot}metadataOutputExtractor"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "genericModel",
    "externalResource",
    "metadataOutputExtractor"
})
@XmlRootElement(name = "inventWaterNetworkFromTerritoryResponse")
public class GJaxbInventWaterNetworkFromTerritoryResponse
    extends AbstractJaxbObject
{

    // genericModel belongs to the generic-model namespace, not the chatbot one, so the namespace
    // attribute must stay for the element to match the schema's ref. propOrder writes
    // genericModel, then externalResource, then metadataOutputExtractor, and changing it changes
    // the marshalled sequence.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    // Optional and repeatable, zero or more. The field stays null until first read or
    // unmarshalled, and a null or empty list writes no externalResource elements.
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
     * @return
     *     The value of the externalResource property.
     */
    public List<GJaxbExternalResourceType> getExternalResource() {
        // The list is created on the first call, so callers can add without a null check and the
        // getter never returns null.
        if (externalResource == null) {
            externalResource = new ArrayList<GJaxbExternalResourceType>();
        }
        return this.externalResource;
    }

    // False for both a never-created list and an empty one, so an empty list counts as absent.
    public boolean isSetExternalResource() {
        return ((this.externalResource!= null)&&(!this.externalResource.isEmpty()));
    }

    // Drops the list. A reference obtained earlier from getExternalResource is no longer attached,
    // and later edits to it are lost.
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
