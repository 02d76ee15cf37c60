package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Access is by field, so JAXB bypasses the setters. propOrder puts requestTopicId before the
 * unpublish result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "requestTopicId",
                "unpublishSyncMetaModelResponse"
})
@XmlRootElement(name = "unpublishASyncMetaModelCallBack")
public class GJaxbUnpublishASyncMetaModelCallBack
                extends
                AbstractJaxbObject
{

    // required only marks the element as mandatory in the schema. The setter accepts null and
    // nothing here rejects it.
    @XmlElement(required = true)
    protected String requestTopicId;
    // Uses the same result type as the publish callback, so both callbacks change together.
    @XmlElement(required = true)
    protected GJaxbPublishUnpublishResultType unpublishSyncMetaModelResponse;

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

    // False only for null. An empty topic id string counts as set.
    public boolean isSetRequestTopicId() {
        return (this.requestTopicId!= null);
    }

    /**
     * Obtient la valeur de la propriété unpublishSyncMetaModelResponse.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbPublishUnpublishResultType }
     *         
     */
    public GJaxbPublishUnpublishResultType getUnpublishSyncMetaModelResponse() {
        return unpublishSyncMetaModelResponse;
    }

    /**
     * Définit la valeur de la propriété unpublishSyncMetaModelResponse.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbPublishUnpublishResultType }
     *            
     */
    public void setUnpublishSyncMetaModelResponse(GJaxbPublishUnpublishResultType value) {
        this.unpublishSyncMetaModelResponse = value;
    }

    // False only for null. A result object with empty id lists still counts as set.
    public boolean isSetUnpublishSyncMetaModelResponse() {
        return (this.unpublishSyncMetaModelResponse!= null);
    }

}
