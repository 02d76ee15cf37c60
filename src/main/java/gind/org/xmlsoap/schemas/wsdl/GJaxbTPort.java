/*
 * Maps the WSDL tPort type: a named endpoint within a service that refers to a binding by
 * qualified name.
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
@XmlType(name = "tPort")
public class GJaxbTPort extends GJaxbTExtensibleDocumented {

    /**
     * Collapsed on read, so " main " becomes "main".
     */
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    /**
     * Only the QName is kept; nothing here finds the matching binding, so callers compare its
     * namespace and local part themselves.
     */
    @XmlAttribute(name = "binding", required = true)
    protected QName binding;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    public QName getBinding() { return binding; }
    public void setBinding(QName value) { this.binding = value; }
    public boolean isSetBinding() { return (this.binding!= null); }

}
