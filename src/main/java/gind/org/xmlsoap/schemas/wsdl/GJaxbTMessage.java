/*
 * Binds a WSDL message: an ordered list of parts and a required NCName name. Documentation and
 * extension elements from the base class are written before the parts.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMessage", propOrder = {
    "part"
})
public class GJaxbTMessage extends GJaxbTExtensibleDocumented {

    // This stays null until getPart is called, so isSetPart stays false and no part elements are
    // written for an untouched message.
    protected List<GJaxbTPart> part;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    // Returns the live list for adding parts. unsetPart discards it, and the next call starts a
    // fresh empty list.
    public List<GJaxbTPart> getPart() {
        if (part == null) {
            part = new ArrayList<GJaxbTPart>();
        }
        return this.part;
    }
    public boolean isSetPart() { return ((this.part!= null)&&(!this.part.isEmpty())); }
    public void unsetPart() { this.part = null; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

}
