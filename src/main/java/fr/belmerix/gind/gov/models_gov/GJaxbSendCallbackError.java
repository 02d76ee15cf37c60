/*
 * Root element that reports a failed asynchronous call: a request topic id plus a GJaxbFault. It
 * is written in the explicit models_gov namespace.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendCallbackError", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "requestTopicId", "fault" })
@XmlRootElement(name = "sendCallbackError", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbSendCallbackError extends AbstractJaxbObject {

    protected String requestTopicId;
    // The element is capitalised "Fault" here, while GJaxbFault as a root element is named
    // "fault".
    @XmlElement(name = "Fault")
    protected GJaxbFault fault;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbFault getFault() {
        return fault;
    }

    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    public boolean isSetFault() {
        return (this.fault != null);
    }
}
