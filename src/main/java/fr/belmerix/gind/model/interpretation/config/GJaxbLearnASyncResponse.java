/*
 * Reply to an asynchronous learning request that returns only a request identifier;
 * learnASyncCallBack carries a requestId field of the same name alongside the results.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"requestId"})
@XmlRootElement(name = "learnASyncResponse")
public class GJaxbLearnASyncResponse extends AbstractJaxbObject {

    // Not marked required, so a reply may omit it, and the getter then returns null.
    protected String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public boolean isSetRequestId() {
        return (this.requestId != null);
    }
}
