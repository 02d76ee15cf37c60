/*
 * Maps the WSDL tParam type used for an operation's input and output: an optional name and a
 * required message QName naming the message definition they carry.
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
@XmlType(name = "tParam")
public class GJaxbTParam extends GJaxbTExtensibleAttributesDocumented {

    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    /**
     * JAXB resolves the prefix against the namespaces in scope, so message="tns:Req" yields the
     * namespace URI bound to tns with local part Req.
     */
    @XmlAttribute(name = "message", required = true)
    protected QName message;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    public QName getMessage() { return message; }
    public void setMessage(QName value) { this.message = value; }
    public boolean isSetMessage() { return (this.message!= null); }

}
