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
 * Request root element holding a list of news items followed by one required context. propOrder
 * must list field names in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "news",
    "context"
})
@XmlRootElement(name = "inventProblemsFromNews")
public class GJaxbInventProblemsFromNews
    extends AbstractJaxbObject
{

    // Zero or more news elements. This stays null until first read or unmarshalled, and each entry
    // is written as one news element in list order.
    protected List<News> news;
    // Required by the schema but not checked here. isSetContext is false while this is null.
    @XmlElement(required = true)
    protected GJaxbContext context;

    /**
     * Gets the value of the news property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the news property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNews().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link News }
     * 
     * 
     */
    public List<News> getNews() {
        // Creating the list on first read means callers add news through this getter, which never
        // returns null.
        if (news == null) {
            news = new ArrayList<News>();
        }
        return this.news;
    }

    // False for an empty list as well as a null one, so calling getNews alone does not make news
    // count as set.
    public boolean isSetNews() {
        return ((this.news!= null)&&(!this.news.isEmpty()));
    }

    // References obtained earlier from getNews stop being attached to this object.
    public void unsetNews() {
        this.news = null;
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

    public boolean isSetContext() {
        return (this.context!= null);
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
     *         &lt;element ref="{}text"/&gt;
     *         &lt;element ref="{}pictureInput" maxOccurs="unbounded" minOccurs="0"/&gt;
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
        "text",
        "pictureInput"
    })
    public static class News
        extends AbstractJaxbObject
    {

        // newsId and text are required. News has no root element annotation, so a News is only
        // written inside its parent.
        @XmlElement(required = true)
        protected String newsId;
        @XmlElement(required = true)
        protected String text;
        // Optional, repeatable pictures. An empty list is treated as absent by isSetPictureInput.
        protected List<GJaxbPictureInput> pictureInput;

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
         * Obtient la valeur de la propriété text.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getText() {
            return text;
        }

        /**
         * Définit la valeur de la propriété text.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setText(String value) {
            this.text = value;
        }

        public boolean isSetText() {
            return (this.text!= null);
        }

        /**
         * Gets the value of the pictureInput property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the pictureInput property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPictureInput().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbPictureInput }
         * 
         * 
         */
        public List<GJaxbPictureInput> getPictureInput() {
            // Never returns null. The new list belongs to this News and is live.
            if (pictureInput == null) {
                pictureInput = new ArrayList<GJaxbPictureInput>();
            }
            return this.pictureInput;
        }

        public boolean isSetPictureInput() {
            return ((this.pictureInput!= null)&&(!this.pictureInput.isEmpty()));
        }

        // Dropping the list loses any pictures added. The next read starts empty.
        public void unsetPictureInput() {
            this.pictureInput = null;
        }

    }

}
