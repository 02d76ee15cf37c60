/*
 * Response of getElement, holding the schema rebuilt from one stored record. DataGovImpl leaves
 * any null when the storage returns nothing for the id.
 */
package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The schema kept under the id; none when there is none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"any"})
@XmlRootElement(name = "getElementResponse")
public class GJaxbGetElementResponse extends AbstractJaxbObject {

    // lax unmarshals a known root element into its bound class and keeps any other element as DOM,
    // so getAny may return either.
    @XmlAnyElement(lax = true)
    protected Object any;

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    public boolean isSetAny() {
        return (this.any != null);
    }
}
