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
 * Field access means JAXB reads and writes the fields directly. The lazy list creation in the
 * getters therefore never runs while marshalling, and a null list simply writes no elements.
 * propOrder fixes the child order as genericModel, externalResource, unpreciseQuery, so a renamed
 * field must be renamed here too. The root element name must match the inventGoodsResponse result
 * name in AiChatbot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"genericModel", "externalResource", "unpreciseQuery"})
@XmlRootElement(name = "inventGoodsResponse")
public class GJaxbInventGoodsResponse extends AbstractJaxbObject
        {

    // Required only in the schema sense: the setter still accepts null, and isSetGenericModel is
    // how to tell the model is absent. The element is qualified in the genericModel namespace, not
    // in this service's namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    protected List<GJaxbExternalResourceType> externalResource;
    protected UnpreciseQuery unpreciseQuery;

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
        // Created on first access so callers can add items through the returned list, which is the
        // field itself, not a copy.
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
        // An empty list counts as unset, the same as null.
        return ((this.externalResource != null)&&(!this.externalResource.isEmpty()));
    }

    /**
     * Discards the externalResource property.
     * once the property is discarded, it will be regenerated if accessed.
     */
    public void unsetExternalResource() {
        // A list obtained before this call is detached from the object, and the next getter call
        // returns a new empty one.
        this.externalResource = null;
    }

    /**
     * Gets the value of the unpreciseQuery property.
     *
     * @return possible object is
     *         {@link UnpreciseQuery }
     *
     */
    public UnpreciseQuery getUnpreciseQuery() {
        return unpreciseQuery;
    }

    /**
     * Sets the value of the unpreciseQuery property.
     *
     * @param value allowed object is
     *              {@link UnpreciseQuery }
     *
     */
    public void setUnpreciseQuery(UnpreciseQuery value) {
        this.unpreciseQuery = value;
    }

    /**
     * Returns <CODE>true</CODE> if the unpreciseQuery property
     * exists,
     * <CODE>false</CODE> otherwise.
     */
    public boolean isSetUnpreciseQuery() {
        return (this.unpreciseQuery != null);
    }

    // Anonymous nested type, written only as the unpreciseQuery child of the response.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"unpreciseAddressInput"})
    public static class UnpreciseQuery extends AbstractJaxbObject
            {


        protected List<GJaxbUnpreciseAddressInput> unpreciseAddressInput;

        /**
         * Returns a live collection of unprecise address input object(s) associated with
         * this instance.
         * Objects of the returned collection type may be added to this instance.
         * <p>
         * <p>
         * {@code  }<pre>
         * getUnpreciseAddressInput().add(newItem);
         * </pre>
         * <p>
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbUnpreciseAddressInput }
         * </p>
         *
         * @return list object is {@link List}&lt;{@link GJaxbUnpreciseAddressInput}&gt;
         */
        public List<GJaxbUnpreciseAddressInput> getUnpreciseAddressInput() {
            if (unpreciseAddressInput == null) {
                unpreciseAddressInput = new ArrayList<GJaxbUnpreciseAddressInput>();
            }
            return this.unpreciseAddressInput;
        }

        /**
         * Returns <CODE>true</CODE> if the unpreciseAddressInput property
         * exists, and is not empty.
         */
        public boolean isSetUnpreciseAddressInput() {
            return ((this.unpreciseAddressInput != null)&&(!this.unpreciseAddressInput.isEmpty()));
        }

        /**
         * Discards the unpreciseAddressInput property.
         * once the property is discarded, it will be regenerated if accessed.
         */
        public void unsetUnpreciseAddressInput() {
            this.unpreciseAddressInput = null;
        }

    }

}
