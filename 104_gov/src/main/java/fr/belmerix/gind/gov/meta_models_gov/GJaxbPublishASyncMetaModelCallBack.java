package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Access is by field, so JAXB reads and writes these fields directly and never calls the setters
 * below. Any logic added to a setter is skipped on unmarshal. propOrder puts requestTopicId before
 * the response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "requestTopicId",
                "publishSyncMetaModelResponse"
})
@XmlRootElement(name = "publishASyncMetaModelCallBack")
public class GJaxbPublishASyncMetaModelCallBack
                extends
                AbstractJaxbObject
{

    // required only marks the element as mandatory in the schema. setRequestTopicId still accepts
    // null, and nothing here rejects a missing value.
    @XmlElement(required = true)
    protected String requestTopicId;
    @XmlElement(required = true)
    protected GJaxbPublishUnpublishResultType publishSyncMetaModelResponse;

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
     * Obtient la valeur de la propriété publishSyncMetaModelResponse.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbPublishUnpublishResultType }
     *         
     */
    public GJaxbPublishUnpublishResultType getPublishSyncMetaModelResponse() {
        return publishSyncMetaModelResponse;
    }

    /**
     * Définit la valeur de la propriété publishSyncMetaModelResponse.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbPublishUnpublishResultType }
     *            
     */
    public void setPublishSyncMetaModelResponse(GJaxbPublishUnpublishResultType value) {
        this.publishSyncMetaModelResponse = value;
    }

    // False only for null. A result object with empty id lists still counts as set.
    public boolean isSetPublishSyncMetaModelResponse() {
        return (this.publishSyncMetaModelResponse!= null);
    }

}
