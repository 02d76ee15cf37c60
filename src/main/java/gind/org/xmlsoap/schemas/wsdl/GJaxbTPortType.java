/*
 * Maps the WSDL tPortType type: a required name and the ordered list of abstract operations, each
 * a GJaxbTOperation, kept in document order.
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
@XmlType(name = "tPortType", propOrder = {
    "operation"
})
public class GJaxbTPortType extends GJaxbTExtensibleAttributesDocumented {

    // Has no @XmlElement, so with field access each entry is read and written as an element named
    // operation, qualified by the package namespace.
    protected List<GJaxbTOperation> operation;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    public List<GJaxbTOperation> getOperation() {
        // Created on first call, so the getter never returns null; add operations to the returned
        // list, and unsetOperation drops it so the next call starts empty.
        if (operation == null) {
            operation = new ArrayList<GJaxbTOperation>();
        }
        return this.operation;
    }
    public boolean isSetOperation() { return ((this.operation!= null)&&(!this.operation.isEmpty())); }
    public void unsetOperation() { this.operation = null; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

}
