/*
 * Binds a WSDL binding: a list of binding operations, a required NCName name, and a required type
 * attribute held as a qualified name. Documentation and extension elements come from the base
 * class. Those base elements are written before the operations, because superclass properties come
 * first. The type QName is only stored, and nothing here resolves it to another definition.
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

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBinding", propOrder = {
    "operation"
})
public class GJaxbTBinding extends GJaxbTExtensibleDocumented {

    // It has no annotation, so under field access it maps to repeated operation child elements in
    // list order.
    protected List<GJaxbTBindingOperation> operation;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    @XmlAttribute(name = "type", required = true)
    protected QName type;

    // The list is created lazily and returned live. An empty list makes isSetOperation false, just
    // as a null one does.
    public List<GJaxbTBindingOperation> getOperation() {
        if (operation == null) {
            operation = new ArrayList<GJaxbTBindingOperation>();
        }
        return this.operation;
    }
    public boolean isSetOperation() { return ((this.operation!= null)&&(!this.operation.isEmpty())); }
    public void unsetOperation() { this.operation = null; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    public QName getType() { return type; }
    public void setType(QName value) { this.type = value; }
    public boolean isSetType() { return (this.type!= null); }

}
