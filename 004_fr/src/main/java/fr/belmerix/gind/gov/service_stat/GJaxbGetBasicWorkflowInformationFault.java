/*
 * JAXB binding for the fault detail of the getBasicWorkflowInformation operation, wrapping a
 * single GJaxbFault that holds a message and a stack trace.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fault" })
@XmlRootElement(name = "getBasicWorkflowInformationFault")
public class GJaxbGetBasicWorkflowInformationFault  extends AbstractJaxbObject {

    // Qualified with the package namespace, while the message and stacktrace inside it are
    // unqualified.
    @XmlElement(required = true)
    protected GJaxbFault fault;

    public GJaxbFault getFault() {
        return fault;
    }

    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    public boolean isSetFault() {
        return ((this.fault!= null)?true:false);
    }

}
