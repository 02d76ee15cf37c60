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
 * Response root element holding zero or more news outputs, then the required extractor metadata.
 * propOrder entries must match field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "newsOutput",
    "metadataOutputExtractor"
})
@XmlRootElement(name = "inventProblemsFromNewsResponse")
public class GJaxbInventProblemsFromNewsResponse
    extends AbstractJaxbObject
{

    // Each entry carries its own newsId, the same element name that the News items of the request
    // type use.
    protected List<NewsOutput> newsOutput;
    // Required by the schema only. A null value just leaves isSetMetadataOutputExtractor false.
    @XmlElement(required = true)
    protected GJaxbMetadataOutputExtractor metadataOutputExtractor;

    /**
     * Gets the value of the newsOutput property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the newsOutput property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNewsOutput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NewsOutput }
     * 
     * 
     */
    public List<NewsOutput> getNewsOutput() {
        // Never returns null. Adds through the returned list change this response.
        if (newsOutput == null) {
            newsOutput = new ArrayList<NewsOutput>();
        }
        return this.newsOutput;
    }

    // An empty output list counts as not set.
    public boolean isSetNewsOutput() {
        return ((this.newsOutput!= null)&&(!this.newsOutput.isEmpty()));
    }

    // Lists returned earlier stay detached after this. The next read creates a new one.
    public void unsetNewsOutput() {
        this.newsOutput = null;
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


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma spécifie le contenu attendu contenu dans cette classe.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}newsId"/&gt;
     *         &lt;element ref="{http://www.gind.belmerix.fr/modeler/genericModel}genericModel"/&gt;
     *         &lt;element ref="{}externalResource" maxOccurs="unbounded" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "newsId",
        "genericModel",
        "externalResource"
    })
    public static class NewsOutput
        extends AbstractJaxbObject
    {

        // Required identifier of the news item this output belongs to. NewsOutput has no root
        // element annotation, so it only appears inside its parent.
        @XmlElement(required = true)
        protected String newsId;
        // Qualified with the genericModel namespace, as in the other response types. Dropping it
        // changes the element name that readers match.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbGenericModel genericModel;
        // Optional and repeatable per output. It stays null until read or unmarshalled.
        protected List<GJaxbExternalResourceType> externalResource;

        /**
         * Obtient la valeur de la propriété newsId.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNewsId() {
            return newsId;
        }

        /**
         * Définit la valeur de la propriété newsId.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNewsId(String value) {
            this.newsId = value;
        }

        public boolean isSetNewsId() {
            return (this.newsId!= null);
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
            // Created on first read, so the getter never returns null. Edits apply to this output
            // directly.
            if (externalResource == null) {
                externalResource = new ArrayList<GJaxbExternalResourceType>();
            }
            return this.externalResource;
        }

        // Empty and null both count as unset.
        public boolean isSetExternalResource() {
            return ((this.externalResource!= null)&&(!this.externalResource.isEmpty()));
        }

        // Detaches earlier references. The next read starts from an empty list.
        public void unsetExternalResource() {
            this.externalResource = null;
        }

    }

}
