/*
 * Binds the extractASyncMetaModel request, which wraps a complete synchronous extraction request
 * together with a callback address, asynchronous options from the models_gov package and a request
 * topic id. Only the wrapped request is marked required. The other three fields may be null and
 * are then left out of the XML, and isSet methods report which ones are present.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extractSyncMetaModel", "callbackAddress", "extractionASyncOptions", "requestTopicId" })
@XmlRootElement(name = "extractASyncMetaModel")
public class GJaxbExtractASyncMetaModel extends AbstractJaxbObject {

    // Holds the whole synchronous request as a nested extractSyncMetaModel element, so its query,
    // labels and knowledge space travel inside this one.
    @XmlElement(required = true)
    protected GJaxbExtractSyncMetaModel extractSyncMetaModel;
    // The Java name differs from the XML name, so the element is written and read as
    // callback_address.
    @XmlElement(name = "callback_address")
    protected String callbackAddress;
    // A fully qualified type is used because it lives in the models_gov package, and its element
    // is qualified in that package's namespace rather than this one.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/gov/models_gov/")
    protected fr.belmerix.gind.gov.models_gov.GJaxbExtractionASyncOptions extractionASyncOptions;
    // Uses the same element name as the field in GJaxbExtractASyncMetaModelCallBack, so the two
    // messages can carry the same value.
    protected String requestTopicId;

    public GJaxbExtractSyncMetaModel getExtractSyncMetaModel() {
        return extractSyncMetaModel;
    }

    public void setExtractSyncMetaModel(GJaxbExtractSyncMetaModel value) {
        this.extractSyncMetaModel = value;
    }

    public boolean isSetExtractSyncMetaModel() {
        return (this.extractSyncMetaModel != null);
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

    public fr.belmerix.gind.gov.models_gov.GJaxbExtractionASyncOptions getExtractionASyncOptions() {
        return extractionASyncOptions;
    }

    public void setExtractionASyncOptions(fr.belmerix.gind.gov.models_gov.GJaxbExtractionASyncOptions value) {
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
