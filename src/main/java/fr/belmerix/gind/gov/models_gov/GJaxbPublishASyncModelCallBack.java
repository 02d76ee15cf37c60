/*
 * Asynchronous publish callback: a request topic id plus the published node and edge ids. JAXB
 * writes them in that order as root element publishASyncModelCallBack.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "requestTopicId", "publishSyncModelResponse" })
@XmlRootElement(name = "publishASyncModelCallBack")
public class GJaxbPublishASyncModelCallBack extends AbstractJaxbObject {

    protected String requestTopicId;
    // The element is named publishSyncModelResponse, but its type is
    // GJaxbPublishUnpublishResultType. It holds only node and edge id lists, not the
    // parent-relation ids of GJaxbPublishModelResponse.
    protected GJaxbPublishUnpublishResultType publishSyncModelResponse;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbPublishUnpublishResultType getPublishSyncModelResponse() {
        return publishSyncModelResponse;
    }

    public void setPublishSyncModelResponse(GJaxbPublishUnpublishResultType value) {
        this.publishSyncModelResponse = value;
    }

    public boolean isSetPublishSyncModelResponse() {
        return (this.publishSyncModelResponse != null);
    }
}
