/*
 * Response of findElementByQName, holding at most one schema element. DataGovImpl fills it with a
 * parsed DOM element, or leaves it null when the query finds nothing.
 */
package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The schema that declares the element; none when no kept schema does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"any"})
@XmlRootElement(name = "findElementByQNameResponse")
public class GJaxbFindElementByQNameResponse extends AbstractJaxbObject {

    // lax lets JAXB unmarshal a known root element into its bound class and keep any other element
    // as DOM, so readers of getAny must handle both.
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
