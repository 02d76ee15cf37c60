/*
 * JAXB type OIDType, marshalled in the order id, name, value, type and access; it has no root
 * element of its own.
 */
package fr.belmerix.gind.oid;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * One OID of the agent: its dotted id, its name (the variable a trap expression names), its value
 * (static OIDs only), its SNMP type and its access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OIDType", propOrder = { "id", "name", "value", "type", "access" })
public class GJaxbOIDType extends AbstractJaxbObject {

    // Required in the schema, as are name, type and access. The setters never reject null, so
    // callers test isSetId and the other isSet methods.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    // The one optional element: it may stay null, and isSetValue reports that.
    protected String value;
    // Typed by GJaxbTypeType, and access by GJaxbAccessType, rather than by free strings.
    @XmlElement(required = true)
    protected GJaxbTypeType type;
    @XmlElement(required = true)
    protected GJaxbAccessType access;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value != null);
    }

    public GJaxbTypeType getType() {
        return type;
    }

    public void setType(GJaxbTypeType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    public GJaxbAccessType getAccess() {
        return access;
    }

    public void setAccess(GJaxbAccessType value) {
        this.access = value;
    }

    public boolean isSetAccess() {
        return (this.access != null);
    }
}
