/*
 * Carries a request topic id together with a publish/unpublish result as the root element
 * unpublishASyncModelCallBack. Its type has no name and no namespace of its own, so both fields
 * are elements in the package's namespace, in the order requestTopicId then
 * unpublishSyncModelResponse.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "requestTopicId", "unpublishSyncModelResponse" })
@XmlRootElement(name = "unpublishASyncModelCallBack")
public class GJaxbUnpublishASyncModelCallBack extends AbstractJaxbObject {

    protected String requestTopicId;
    // May be null: isSetUnpublishSyncModelResponse then reports false, and JAXB leaves the element
    // out when marshalling.
    protected GJaxbPublishUnpublishResultType unpublishSyncModelResponse;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbPublishUnpublishResultType getUnpublishSyncModelResponse() {
        return unpublishSyncModelResponse;
    }

    public void setUnpublishSyncModelResponse(GJaxbPublishUnpublishResultType value) {
        this.unpublishSyncModelResponse = value;
    }

    public boolean isSetUnpublishSyncModelResponse() {
        return (this.unpublishSyncModelResponse != null);
    }
}
