/*
 * Carries a process qualified name in a getProcessInformation element; JAXB binds the field
 * directly and writes the QName as a prefixed name with its namespace declared.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * Asks for what is known of a deployed process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processQName"})
@XmlRootElement(name = "getProcessInformation")
public class GJaxbGetProcessInformation extends AbstractJaxbObject {

    // Required in the binding; null is accepted by the setter and reported by isSetProcessQName as
    // not set.
    @XmlElement(required = true)
    protected QName processQName;

    public QName getProcessQName() {
        return processQName;
    }

    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    public boolean isSetProcessQName() {
        return (this.processQName != null);
    }
}
