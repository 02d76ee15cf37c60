/*
 * JAXB binding for the startResponse root element, which carries one mandatory string child named
 * out; the binding reads and writes the field directly, not through the accessors.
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
    "out"
})
@XmlRootElement(name = "startResponse")
public class GJaxbStartResponse extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String out;

    public String getOut() {
        return out;
    }

    public void setOut(String value) {
        this.out = value;
    }

    // Only null counts as unset, so an empty string still makes this return true.
    public boolean isSetOut() {
        return (this.out!= null);
    }

}
