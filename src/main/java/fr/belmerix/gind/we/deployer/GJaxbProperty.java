/*
 * Carries one name/value pair that JAXB maps to and from the "property" XML type, binding the two
 * fields directly as child elements in name-then-value order.
 */
package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A name/value deployment parameter of a deploy request (e.g. activeMonitoring=false).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "property", propOrder = { "name", "value" })
public class GJaxbProperty {

    // Both elements are declared required in the schema, yet the setters accept any value,
    // including null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
