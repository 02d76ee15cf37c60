/*
 * JAXB-bound fault detail for a failed exchange write, with one message string accessed through
 * the field.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the updateExchangeFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"updateExchangeFault"})
@XmlRootElement(name = "updateExchangeFault")
public class GJaxbUpdateExchangeFault extends AbstractJaxbObject {

    // This is the only content. As in the other fault details, the isSet check is false only on
    // null, so an empty message counts as present.
    @XmlElement(required = true)
    protected String updateExchangeFault;

    public String getUpdateExchangeFault() {
        return updateExchangeFault;
    }

    public void setUpdateExchangeFault(String value) {
        this.updateExchangeFault = value;
    }

    public boolean isSetUpdateExchangeFault() {
        return (this.updateExchangeFault != null);
    }
}
