/*
 * Maps the soap:binding extension element: a required transport URI and an optional default style
 * of rpc or document.
 */
package gind.org.xmlsoap.schemas.wsdl.soap;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibilityElement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBinding")
public class GJaxbTBinding extends GJaxbTExtensibilityElement {

    /**
     * Kept as a String and not parsed.
     */
    @XmlAttribute(name = "transport", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String transport;
    /**
     * Null when the attribute is absent; the enum has constants only for rpc and document.
     */
    @XmlAttribute(name = "style")
    protected GJaxbTStyleChoice style;

    public String getTransport() { return transport; }
    public void setTransport(String value) { this.transport = value; }
    public boolean isSetTransport() { return (this.transport!= null); }

    public GJaxbTStyleChoice getStyle() { return style; }
    public void setStyle(GJaxbTStyleChoice value) { this.style = value; }
    public boolean isSetStyle() { return (this.style!= null); }

}
