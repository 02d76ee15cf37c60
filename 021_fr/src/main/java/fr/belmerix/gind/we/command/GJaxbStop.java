/*
 * JAXB binding for the stop root element. It holds two mandatory string children, and propOrder
 * fixes their order on the wire as processInstanceId then processInstanceIdsPath. Each child has a
 * plain getter, setter and null check.
 */
package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "processInstanceId",
    "processInstanceIdsPath"
})
@XmlRootElement(name = "stop")
public class GJaxbStop extends AbstractJaxbObject {

    // Marked required for the schema mapping, but the setter accepts null, so nothing in this
    // class enforces presence; use isSetProcessInstanceId to test for it before relying on the
    // value.
    @XmlElement(required = true)
    protected String processInstanceId;
    @XmlElement(required = true)
    protected String processInstanceIdsPath;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String value) {
        this.processInstanceId = value;
    }

    public boolean isSetProcessInstanceId() {
        return (this.processInstanceId!= null);
    }

    public String getProcessInstanceIdsPath() {
        return processInstanceIdsPath;
    }

    public void setProcessInstanceIdsPath(String value) {
        this.processInstanceIdsPath = value;
    }

    public boolean isSetProcessInstanceIdsPath() {
        return (this.processInstanceIdsPath!= null);
    }

}
