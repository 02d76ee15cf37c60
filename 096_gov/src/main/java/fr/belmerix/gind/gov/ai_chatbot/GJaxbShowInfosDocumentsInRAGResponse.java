package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 The return from the RAG information operation.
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
 *         <element name="infosOnFileIntoRAG" maxOccurs="unbounded" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="fileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   <element name="size" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                   <element name="mimeType" type="{http://www.w3.org/2001/XMLSchema}string" default="pdf"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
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
    "infosOnFileIntoRAG",
    "metadataOutputExtractor"
})
@XmlRootElement(name = "showInfosDocumentsInRAGResponse")
public class GJaxbShowInfosDocumentsInRAGResponse
    extends AbstractJaxbObject
{

    // Zero or more file entries, marshalled in list order before metadataOutputExtractor as
    // propOrder requires. A null or empty list writes no infosOnFileIntoRAG elements.
    protected List<InfosOnFileIntoRAG> infosOnFileIntoRAG;
    // Required metadata block of the same type the network invention response uses. The setter
    // accepts null, which isSetMetadataOutputExtractor reports.
    @XmlElement(required = true)
    protected GJaxbMetadataOutputExtractor metadataOutputExtractor;

    /**
     * Gets the value of the infosOnFileIntoRAG property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the infosOnFileIntoRAG property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInfosOnFileIntoRAG().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbShowInfosDocumentsInRAGResponse.InfosOnFileIntoRAG }
     * 
     * 
     * @return
     *     The value of the infosOnFileIntoRAG property.
     */
    public List<InfosOnFileIntoRAG> getInfosOnFileIntoRAG() {
        // The list is created on the first read, so the getter never returns null and additions go
        // straight into this response.
        if (infosOnFileIntoRAG == null) {
            infosOnFileIntoRAG = new ArrayList<InfosOnFileIntoRAG>();
        }
        return this.infosOnFileIntoRAG;
    }

    // False for a null or empty list, so an empty result and no result look the same.
    public boolean isSetInfosOnFileIntoRAG() {
        return ((this.infosOnFileIntoRAG!= null)&&(!this.infosOnFileIntoRAG.isEmpty()));
    }

    // Detaches the list, so references obtained earlier no longer change this object.
    public void unsetInfosOnFileIntoRAG() {
        this.infosOnFileIntoRAG = null;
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
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="fileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         <element name="size" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *         <element name="mimeType" type="{http://www.w3.org/2001/XMLSchema}string" default="pdf"/>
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
        "fileName",
        "size",
        "mimeType"
    })
    public static class InfosOnFileIntoRAG
        extends AbstractJaxbObject
    {

        // One entry per file, with fileName, size and mimeType in that fixed order. fileName and
        // mimeType are required strings, but their setters accept null.
        @XmlElement(required = true)
        protected String fileName;
        // size is a primitive int, so it is never null, defaults to 0, and holds at most
        // 2147483647.
        protected int size;
        // The "pdf" default is not applied to the field itself. An entry built in code starts with
        // null, and getMimeType returns null until setMimeType is called.
        @XmlElement(required = true, defaultValue = "pdf")
        protected String mimeType;

        /**
         * Obtient la valeur de la propriété fileName.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * Définit la valeur de la propriété fileName.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFileName(String value) {
            this.fileName = value;
        }

        // Null test only, so an empty file name still counts as set.
        public boolean isSetFileName() {
            return (this.fileName!= null);
        }

        /**
         * Obtient la valeur de la propriété size.
         * 
         */
        public int getSize() {
            return size;
        }

        /**
         * Définit la valeur de la propriété size.
         * 
         */
        public void setSize(int value) {
            this.size = value;
        }

        // Always true because a primitive int cannot be unset, so a size of 0 is indistinguishable
        // from an absent element.
        public boolean isSetSize() {
            return true;
        }

        /**
         * Obtient la valeur de la propriété mimeType.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMimeType() {
            return mimeType;
        }

        /**
         * Définit la valeur de la propriété mimeType.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMimeType(String value) {
            this.mimeType = value;
        }

        // Null test only, so a mimeType left null reports false even though the schema declares a
        // default.
        public boolean isSetMimeType() {
            return (this.mimeType!= null);
        }

    }

}
