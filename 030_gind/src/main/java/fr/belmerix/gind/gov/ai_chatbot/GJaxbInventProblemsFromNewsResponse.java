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
 * Field access, with an anonymous type bound to the root element inventProblemsFromNewsResponse,
 * which must match the result name in AiChatbot. The only child is a repeated newsOutput element,
 * one per list entry. With a null or empty list the response element has no children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"newsOutput"})
@XmlRootElement(name = "inventProblemsFromNewsResponse")
public class GJaxbInventProblemsFromNewsResponse extends AbstractJaxbObject
        {


    protected List<NewsOutput> newsOutput;

    /**
     * Returns a live collection of news output object(s) associated with
     * this instance.
     * Objects of the returned collection type may be added to this instance.
     * <p>
     * <p>
     * {@code  }<pre>
     * getNewsOutput().add(newItem);
     * </pre>
     * <p>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NewsOutput }
     * </p>
     *
     * @return list object is {@link List}&lt;{@link NewsOutput}&gt;
     */
    public List<NewsOutput> getNewsOutput() {
        // Created on first access so items can be added through the returned list, which is the
        // field itself, not a copy.
        if (newsOutput == null) {
            newsOutput = new ArrayList<NewsOutput>();
        }
        return this.newsOutput;
    }

    /**
     * Returns <CODE>true</CODE> if the newsOutput property
     * exists, and is not empty.
     */
    public boolean isSetNewsOutput() {
        return ((this.newsOutput != null)&&(!this.newsOutput.isEmpty()));
    }

    /**
     * Discards the newsOutput property.
     * once the property is discarded, it will be regenerated if accessed.
     */
    public void unsetNewsOutput() {
        // A list obtained before this call is no longer attached, and the next getter call creates
        // a new empty one.
        this.newsOutput = null;
    }

    // One entry per news item. propOrder writes newsId, then genericModel, then any
    // externalResource elements, and must be updated if a field is renamed.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"newsId", "genericModel", "externalResource"})
    public static class NewsOutput extends AbstractJaxbObject
            {

        // Required in the schema only. Nothing here rejects a null id, and isSetNewsId reports
        // whether one was given.
        @XmlElement(required = true)
        protected String newsId;
        // Qualified in the genericModel namespace rather than the service's own, like the
        // genericModel element of the goods response.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbGenericModel genericModel;
        protected List<GJaxbExternalResourceType> externalResource;

        /**
         * Gets the value of the newsId property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getNewsId() {
            return newsId;
        }

        /**
         * Sets the value of the newsId property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setNewsId(String value) {
            this.newsId = value;
        }

        /**
         * Returns <CODE>true</CODE> if the newsId property
         * exists,
         * <CODE>false</CODE> otherwise.
         */
        public boolean isSetNewsId() {
            return (this.newsId != null);
        }

        /**
         * Gets the value of the genericModel property.
         *
         * @return possible object is
         *         {@link GJaxbGenericModel }
         *
         */
        public GJaxbGenericModel getGenericModel() {
            return genericModel;
        }

        /**
         * Sets the value of the genericModel property.
         *
         * @param value allowed object is
         *              {@link GJaxbGenericModel }
         *
         */
        public void setGenericModel(GJaxbGenericModel value) {
            this.genericModel = value;
        }

        /**
         * Returns <CODE>true</CODE> if the genericModel property
         * exists,
         * <CODE>false</CODE> otherwise.
         */
        public boolean isSetGenericModel() {
            return (this.genericModel != null);
        }

        /**
         * Returns a live collection of external resource object(s) associated with
         * this instance.
         * Objects of the returned collection type may be added to this instance.
         * <p>
         * <p>
         * {@code  }<pre>
         * getExternalResource().add(newItem);
         * </pre>
         * <p>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbExternalResourceType }
         * </p>
         *
         * @return list object is {@link List}&lt;{@link GJaxbExternalResourceType}&gt;
         */
        public List<GJaxbExternalResourceType> getExternalResource() {
            if (externalResource == null) {
                externalResource = new ArrayList<GJaxbExternalResourceType>();
            }
            return this.externalResource;
        }

        /**
         * Returns <CODE>true</CODE> if the externalResource property
         * exists, and is not empty.
         */
        public boolean isSetExternalResource() {
            return ((this.externalResource != null)&&(!this.externalResource.isEmpty()));
        }

        /**
         * Discards the externalResource property.
         * once the property is discarded, it will be regenerated if accessed.
         */
        public void unsetExternalResource() {
            this.externalResource = null;
        }

    }

}
