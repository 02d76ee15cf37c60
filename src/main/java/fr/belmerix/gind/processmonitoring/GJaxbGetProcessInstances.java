/*
 * Wraps the qualified name of a service in a getProcessInstances request element; JAXB binds the
 * field directly and writes the QName as a prefixed name with its namespace declared.
 */
package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Asks for the instances of a process (first process monitoring contract).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"serviceQName"})
@XmlRootElement(name = "getProcessInstances")
public class GJaxbGetProcessInstances extends AbstractJaxbObject {

    // Required in the binding; a null value is still accepted by the setter and shows up as
    // isSetServiceQName false.
    @XmlElement(required = true)
    protected QName serviceQName;

    public QName getServiceQName() {
        return serviceQName;
    }

    public void setServiceQName(QName value) {
        this.serviceQName = value;
    }

    public boolean isSetServiceQName() {
        return (this.serviceQName != null);
    }
}
