package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Named type shared by the publish and unpublish callbacks in this package, so a change here
 * alters both messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublishUnpublishResultType", propOrder = {
                "conceptsId",
                "relationsId"
})
public class GJaxbPublishUnpublishResultType
                extends
                AbstractJaxbObject
{

    // Both wrappers are required in the schema, but the setters accept null. Check isSetConceptsId
    // before reading through getConceptsId.
    @XmlElement(required = true)
    protected GJaxbPublishUnpublishResultType.ConceptsId conceptsId;
    @XmlElement(required = true)
    protected GJaxbPublishUnpublishResultType.RelationsId relationsId;

    /**
     * Obtient la valeur de la propriété conceptsId.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbPublishUnpublishResultType.ConceptsId }
     *         
     */
    public GJaxbPublishUnpublishResultType.ConceptsId getConceptsId() {
        return conceptsId;
    }

    /**
     * Définit la valeur de la propriété conceptsId.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbPublishUnpublishResultType.ConceptsId }
     *            
     */
    public void setConceptsId(GJaxbPublishUnpublishResultType.ConceptsId value) {
        this.conceptsId = value;
    }

    public boolean isSetConceptsId() {
        return (this.conceptsId!= null);
    }

    /**
     * Obtient la valeur de la propriété relationsId.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbPublishUnpublishResultType.RelationsId }
     *         
     */
    public GJaxbPublishUnpublishResultType.RelationsId getRelationsId() {
        return relationsId;
    }

    /**
     * Définit la valeur de la propriété relationsId.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbPublishUnpublishResultType.RelationsId }
     *            
     */
    public void setRelationsId(GJaxbPublishUnpublishResultType.RelationsId value) {
        this.relationsId = value;
    }

    public boolean isSetRelationsId() {
        return (this.relationsId!= null);
    }

    // ConceptsId and RelationsId have the same shape: each wraps a repeated type element holding
    // String ids.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                    "type"
    })
    public static class ConceptsId
                    extends
                    AbstractJaxbObject
    {

        // Stays null until getType is first called or the list is filled on unmarshal.
        protected List<String> type;

        /**
         * Gets the value of the type property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the type property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getType().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getType() {
            // Lazy creation means getType never returns null. There is no setter, so callers
            // change contents through the returned live list.
            if (type == null) {
                type = new ArrayList<String>();
            }
            return this.type;
        }

        // False for both null and an empty list. A list that was read through getType but never
        // filled therefore reports unset.
        public boolean isSetType() {
            return ((this.type!= null)&&(!this.type.isEmpty()));
        }

        // Resets to null. The next getType call returns a new empty list, and earlier references
        // to the old list no longer affect this object.
        public void unsetType() {
            this.type = null;
        }

    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                    "type"
    })
    public static class RelationsId
                    extends
                    AbstractJaxbObject
    {

        protected List<String> type;

        /**
         * Gets the value of the type property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the type property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getType().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getType() {
            // Same lazy creation as in ConceptsId: getType never returns null.
            if (type == null) {
                type = new ArrayList<String>();
            }
            return this.type;
        }

        // False for null and for an empty list alike.
        public boolean isSetType() {
            return ((this.type!= null)&&(!this.type.isEmpty()));
        }

        // After this call, getType hands out a new list that is not linked to the old one.
        public void unsetType() {
            this.type = null;
        }

    }

}
