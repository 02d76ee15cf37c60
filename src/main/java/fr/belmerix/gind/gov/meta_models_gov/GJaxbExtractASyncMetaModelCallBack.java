/*
 * Binds the extractASyncMetaModelCallBack element, which pairs a request topic id with a
 * synchronous extraction response. Both fields are optional, and null values are omitted when
 * marshalling.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "requestTopicId", "extractSyncMetaModelResponse" })
@XmlRootElement(name = "extractASyncMetaModelCallBack")
public class GJaxbExtractASyncMetaModelCallBack extends AbstractJaxbObject {

    // Listed first in propOrder, so the id comes before the response body in the XML.
    protected String requestTopicId;
    // Reuses the synchronous response type, so the callback body has the same shape as a
    // GJaxbExtractSyncMetaModelResponse.
    protected GJaxbExtractSyncMetaModelResponse extractSyncMetaModelResponse;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbExtractSyncMetaModelResponse getExtractSyncMetaModelResponse() {
        return extractSyncMetaModelResponse;
    }

    public void setExtractSyncMetaModelResponse(GJaxbExtractSyncMetaModelResponse value) {
        this.extractSyncMetaModelResponse = value;
    }

    public boolean isSetExtractSyncMetaModelResponse() {
        return (this.extractSyncMetaModelResponse != null);
    }
}
