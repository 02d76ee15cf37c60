/*
 * Binds a WSDL import with required namespace and location URIs, plus documentation and extra
 * attributes from its base class.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tImport")
public class GJaxbTImport extends GJaxbTExtensibleAttributesDocumented {

    /**
     * Both URIs are kept as raw strings. Nothing here resolves the location against a base URI or
     * loads the imported document.
     */
    @XmlAttribute(name = "namespace", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String namespace;
    @XmlAttribute(name = "location", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String location;

    public String getNamespace() { return namespace; }
    public void setNamespace(String value) { this.namespace = value; }
    public boolean isSetNamespace() { return (this.namespace!= null); }

    /**
     * Null means the location attribute was absent or never set.
     */
    public String getLocation() { return location; }
    public void setLocation(String value) { this.location = value; }
    public boolean isSetLocation() { return (this.location!= null); }

}
