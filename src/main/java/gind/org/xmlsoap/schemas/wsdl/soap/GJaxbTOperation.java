/*
 * Maps the soap:operation extension element: an optional soapAction URI and an optional style for
 * one bound operation. It shares its simple name with the WSDL tOperation class, so imports must
 * pick the right package.
 */
package gind.org.xmlsoap.schemas.wsdl.soap;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibilityElement;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOperation")
public class GJaxbTOperation extends GJaxbTExtensibilityElement {

    @XmlAttribute(name = "soapAction")
    @XmlSchemaType(name = "anyURI")
    protected String soapAction;
    /**
     * Null means absent; it uses the same enum as the style on GJaxbTBinding.
     */
    @XmlAttribute(name = "style")
    protected GJaxbTStyleChoice style;

    public String getSoapAction() { return soapAction; }
    public void setSoapAction(String value) { this.soapAction = value; }
    public boolean isSetSoapAction() { return (this.soapAction!= null); }

    public GJaxbTStyleChoice getStyle() { return style; }
    public void setStyle(GJaxbTStyleChoice value) { this.style = value; }
    public boolean isSetStyle() { return (this.style!= null); }

}
