/*
 * JAXB binding for the stopFault root element, wrapping a single mandatory GJaxbFault child;
 * isSetFault stays false until setFault is given a non-null value, so check it before reading the
 * fault.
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
    "fault"
})
@XmlRootElement(name = "stopFault")
public class GJaxbStopFault extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected GJaxbFault fault;

    public GJaxbFault getFault() {
        return fault;
    }

    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    public boolean isSetFault() {
        return (this.fault!= null);
    }

}
