/*
 * Request element for an asynchronous model extraction. It holds the synchronous extraction to
 * run, the address to send its result to, extraction options and a topic id, marshalled in that
 * order. The service copies the topic id into whichever callback it sends.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extractSyncModel", "callbackAddress", "extractionASyncOptions", "requestTopicId" })
@XmlRootElement(name = "extractASyncModel")
public class GJaxbExtractASyncModel extends AbstractJaxbObject {

    // Declared required. The service passes this value to the synchronous extraction, which fails
    // on null and reports the failure through the error callback.
    @XmlElement(required = true)
    protected GJaxbExtractSyncModel extractSyncModel;
    // Marshalled as callback_address. When it is null or blank, the service sends neither a result
    // nor an error.
    @XmlElement(name = "callback_address")
    protected String callbackAddress;
    protected GJaxbExtractionASyncOptions extractionASyncOptions;
    // Copied into the result or error callback so the caller can match it to this request; it may
    // be null.
    protected String requestTopicId;

    public GJaxbExtractSyncModel getExtractSyncModel() {
        return extractSyncModel;
    }

    public void setExtractSyncModel(GJaxbExtractSyncModel value) {
        this.extractSyncModel = value;
    }

    public boolean isSetExtractSyncModel() {
        return (this.extractSyncModel != null);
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

    public GJaxbExtractionASyncOptions getExtractionASyncOptions() {
        return extractionASyncOptions;
    }

    public void setExtractionASyncOptions(GJaxbExtractionASyncOptions value) {
        this.extractionASyncOptions = value;
    }

    public boolean isSetExtractionASyncOptions() {
        return (this.extractionASyncOptions != null);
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
