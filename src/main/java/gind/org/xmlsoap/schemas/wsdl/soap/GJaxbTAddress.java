/*
 * Maps the soap:address extension element, whose single required location attribute holds a port's
 * endpoint address.
 */
package gind.org.xmlsoap.schemas.wsdl.soap;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibilityElement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAddress")
public class GJaxbTAddress extends GJaxbTExtensibilityElement {

    /**
     * Held as a plain String; nothing here parses it or checks it as a URI.
     */
    @XmlAttribute(name = "location", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String location;

    public String getLocation() { return location; }
    public void setLocation(String value) { this.location = value; }
    public boolean isSetLocation() { return (this.location!= null); }

}
