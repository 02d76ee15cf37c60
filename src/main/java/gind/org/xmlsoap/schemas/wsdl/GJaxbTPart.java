/*
 * Maps the WSDL tPart type, one named piece of a message whose content is described by either a
 * schema element or a schema type, each given as a QName.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPart")
public class GJaxbTPart extends GJaxbTExtensibleAttributesDocumented {

    /**
     * Required NCName; CollapsedStringAdapter trims and collapses whitespace when reading.
     */
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    /**
     * Both element and type are optional, and nothing here checks that exactly one is set; readers
     * test isSetElement and isSetType to decide which applies.
     */
    @XmlAttribute(name = "element")
    protected QName element;
    @XmlAttribute(name = "type")
    protected QName type;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    public QName getElement() { return element; }
    public void setElement(QName value) { this.element = value; }
    public boolean isSetElement() { return (this.element!= null); }

    public QName getType() { return type; }
    public void setType(QName value) { this.type = value; }
    public boolean isSetType() { return (this.type!= null); }

}
