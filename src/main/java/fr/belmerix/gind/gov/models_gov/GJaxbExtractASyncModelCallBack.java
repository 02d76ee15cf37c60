/*
 * Message the models service posts to the callback address when an asynchronous extraction
 * succeeds. It pairs the caller's request topic id with the synchronous extraction response, with
 * the topic id marshalled first.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "requestTopicId", "extractSyncModelResponse" })
@XmlRootElement(name = "extractASyncModelCallBack")
public class GJaxbExtractASyncModelCallBack extends AbstractJaxbObject {

    protected String requestTopicId;
    // Holds the response whose generic model is the merged model built by the synchronous
    // extraction.
    protected GJaxbExtractSyncModelResponse extractSyncModelResponse;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbExtractSyncModelResponse getExtractSyncModelResponse() {
        return extractSyncModelResponse;
    }

    public void setExtractSyncModelResponse(GJaxbExtractSyncModelResponse value) {
        this.extractSyncModelResponse = value;
    }

    public boolean isSetExtractSyncModelResponse() {
        return (this.extractSyncModelResponse != null);
    }
}
