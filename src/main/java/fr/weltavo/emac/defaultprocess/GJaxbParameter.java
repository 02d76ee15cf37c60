/*
 * Binds a parameter element to a name and value string pair, written in that order. Both are
 * marked required for the schema, yet the setters accept null, so callers check isSetName and
 * isSetValue before use.
 */
package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A name/value parameter of a process run request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameter", propOrder = {
    "name",
    "value"
})
public class GJaxbParameter extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String value;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    // The value is kept as text, with no parsing here.
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSetValue() { return (this.value!= null); }
}
