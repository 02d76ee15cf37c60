/*
 * JAXB element pairing a required id with one arbitrary XML child, mapped by field access in that
 * order.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A stored document: its id in the storage service and its content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "any"
})
@XmlRootElement(name = "document")
public class GJaxbDocument extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;

    // Lax: a child whose element the JAXB context knows comes back as its bound object, any other
    // as a DOM Element. The field holds a single child.
    @XmlAnyElement(lax = true)
    protected Object any;

    public String getId() { return id; }
    public void setId(String value) { this.id = value; }
    public boolean isSetId() { return (this.id!= null); }

    public Object getAny() { return any; }
    public void setAny(Object value) { this.any = value; }
    public boolean isSetAny() { return (this.any!= null); }
}
