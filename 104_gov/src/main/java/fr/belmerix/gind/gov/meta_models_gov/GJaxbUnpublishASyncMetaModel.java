package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder puts the wrapped unpublishSyncMetaModel request first, then callback_address, then
 * requestTopicId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "unpublishSyncMetaModel",
                "callbackAddress",
                "requestTopicId"
})
@XmlRootElement(name = "unpublishASyncMetaModel")
public class GJaxbUnpublishASyncMetaModel
                extends
                AbstractJaxbObject
{

    // Wraps a full GJaxbUnpublishSyncMetaModel, so that message's own required elements travel
    // inside this one.
    @XmlElement(required = true)
    protected GJaxbUnpublishSyncMetaModel unpublishSyncMetaModel;
    // The XML element is callback_address, not callbackAddress. JAXB maps it through this name
    // attribute, so renaming the Java field alone keeps the wire format.
    @XmlElement(name = "callback_address", required = true)
    protected String callbackAddress;
    // The unpublish callback carries a requestTopicId field of the same name.
    @XmlElement(required = true)
    protected String requestTopicId;

    /**
     * Obtient la valeur de la propriété unpublishSyncMetaModel.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbUnpublishSyncMetaModel }
     *         
     */
    public GJaxbUnpublishSyncMetaModel getUnpublishSyncMetaModel() {
        return unpublishSyncMetaModel;
    }

    /**
     * Définit la valeur de la propriété unpublishSyncMetaModel.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbUnpublishSyncMetaModel }
     *            
     */
    public void setUnpublishSyncMetaModel(GJaxbUnpublishSyncMetaModel value) {
        this.unpublishSyncMetaModel = value;
    }

    public boolean isSetUnpublishSyncMetaModel() {
        return (this.unpublishSyncMetaModel!= null);
    }

    /**
     * Obtient la valeur de la propriété callbackAddress.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getCallbackAddress() {
        return callbackAddress;
    }

    /**
     * Définit la valeur de la propriété callbackAddress.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setCallbackAddress(String value) {
        this.callbackAddress = value;
    }

    // False only for null. An empty address string counts as set.
    public boolean isSetCallbackAddress() {
        return (this.callbackAddress!= null);
    }

    /**
     * Obtient la valeur de la propriété requestTopicId.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getRequestTopicId() {
        return requestTopicId;
    }

    /**
     * Définit la valeur de la propriété requestTopicId.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId!= null);
    }

}
