/*
 * Callback message for asynchronous freeze. It pairs a request topic id with a freeze response
 * whose type has no fields, so that element carries no content: only its presence or absence is
 * seen. Type and root element both use the explicit models_gov namespace.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "freezeASyncModelCallBack", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "requestTopicId", "freezeModelResponse" })
@XmlRootElement(name = "freezeASyncModelCallBack", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbFreezeASyncModelCallBack extends AbstractJaxbObject {

    protected String requestTopicId;
    // GJaxbFreezeModelResponse declares no fields. Setting it adds an empty element, and leaving
    // it null omits the element.
    protected GJaxbFreezeModelResponse freezeModelResponse;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbFreezeModelResponse getFreezeModelResponse() {
        return freezeModelResponse;
    }

    public void setFreezeModelResponse(GJaxbFreezeModelResponse value) {
        this.freezeModelResponse = value;
    }

    public boolean isSetFreezeModelResponse() {
        return (this.freezeModelResponse != null);
    }
}
