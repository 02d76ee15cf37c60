/*
 * Wraps a synchronous publish request for asynchronous use. It adds a callback address and a
 * request topic id, written after the wrapped request in that order.
 * GJaxbPublishASyncModelCallBack also has a requestTopicId field, but nothing shown copies one
 * into the other.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "publishSyncModel", "callbackAddress", "requestTopicId" })
@XmlRootElement(name = "publishASyncModel")
public class GJaxbPublishASyncModel extends AbstractJaxbObject {

    // Marked required in the generated schema; the setter itself accepts null.
    @XmlElement(required = true)
    protected GJaxbPublishSyncModel publishSyncModel;
    // The Java name drops the underscore, and this annotation restores "callback_address" as the
    // XML element name.
    @XmlElement(name = "callback_address")
    protected String callbackAddress;
    protected String requestTopicId;

    public GJaxbPublishSyncModel getPublishSyncModel() {
        return publishSyncModel;
    }

    public void setPublishSyncModel(GJaxbPublishSyncModel value) {
        this.publishSyncModel = value;
    }

    public boolean isSetPublishSyncModel() {
        return (this.publishSyncModel != null);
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
