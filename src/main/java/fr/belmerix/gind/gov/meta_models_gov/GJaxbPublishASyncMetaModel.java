/*
 * Request element for publishing a meta-model asynchronously. It wraps the synchronous publish
 * request together with the address to deliver the result to and a request topic id. The elements
 * are marshalled in that order.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "publishSyncMetaModel", "callbackAddress", "requestTopicId" })
@XmlRootElement(name = "publishASyncMetaModel")
public class GJaxbPublishASyncMetaModel extends AbstractJaxbObject {

    // Declared required in the bound schema, unlike the two elements that follow it.
    @XmlElement(required = true)
    protected GJaxbPublishSyncMetaModel publishSyncMetaModel;
    // Bound to the element name callback_address rather than to the field name.
    @XmlElement(name = "callback_address")
    protected String callbackAddress;
    // Optional; a null value leaves the element out.
    protected String requestTopicId;

    public GJaxbPublishSyncMetaModel getPublishSyncMetaModel() {
        return publishSyncMetaModel;
    }

    public void setPublishSyncMetaModel(GJaxbPublishSyncMetaModel value) {
        this.publishSyncMetaModel = value;
    }

    public boolean isSetPublishSyncMetaModel() {
        return (this.publishSyncMetaModel != null);
    }

    public String getCallbackAddress() {
        return callbackAddress;
    }

    public void setCallbackAddress(String value) {
        this.callbackAddress = value;
    }

    public boolean isSetCallbackAddress() {
        return (this.callbackAddress != null);
    }

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }
}
