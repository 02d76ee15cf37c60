/*
 * Binds the root WSDL definitions: one ordered list of top-level children plus optional
 * targetNamespace and name attributes. When reading, each child's element name picks its Java
 * class. When writing, each object's class picks the element name. As a result, imports, types,
 * messages, port types, bindings and services keep their relative order in a single list.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDefinitions", propOrder = {
    "anyTopLevelOptionalElement"
})
public class GJaxbTDefinitions extends GJaxbTExtensibleDocumented {

    // Each entry pairs a tag with a class. For example, a binding child becomes a GJaxbTBinding in
    // the list, and a GJaxbTService in the list is written as a service element.
    @XmlElements({
        @XmlElement(name = "import", type = GJaxbTImport.class),
        @XmlElement(name = "types", type = GJaxbTTypes.class),
        @XmlElement(name = "message", type = GJaxbTMessage.class),
        @XmlElement(name = "portType", type = GJaxbTPortType.class),
        @XmlElement(name = "binding", type = GJaxbTBinding.class),
        @XmlElement(name = "service", type = GJaxbTService.class)
    })
    protected List<GJaxbTDocumented> anyTopLevelOptionalElement;
    // The target namespace is stored as a plain string, and no URI check is made here.
    @XmlAttribute(name = "targetNamespace")
    @XmlSchemaType(name = "anyURI")
    protected String targetNamespace;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    // There is no list per kind, so finding all bindings means scanning this one list and testing
    // each item's class. The list is created on first call and returned live.
    public List<GJaxbTDocumented> getAnyTopLevelOptionalElement() {
        if (anyTopLevelOptionalElement == null) {
            anyTopLevelOptionalElement = new ArrayList<GJaxbTDocumented>();
        }
        return this.anyTopLevelOptionalElement;
    }
    public boolean isSetAnyTopLevelOptionalElement() { return ((this.anyTopLevelOptionalElement!= null)&&(!this.anyTopLevelOptionalElement.isEmpty())); }
    public void unsetAnyTopLevelOptionalElement() { this.anyTopLevelOptionalElement = null; }

    public String getTargetNamespace() { return targetNamespace; }
    public void setTargetNamespace(String value) { this.targetNamespace = value; }
    public boolean isSetTargetNamespace() { return (this.targetNamespace!= null); }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

}
