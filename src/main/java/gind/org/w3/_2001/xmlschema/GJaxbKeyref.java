/*
 * Binds the XML Schema keyref element, adding to the keybase fields the qualified name of the key
 * or unique constraint it refers to.
 */
package gind.org.w3._2001.xmlschema;

import javax.xml.namespace.QName;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "keyref")
public class GJaxbKeyref
    extends GJaxbKeybase
{

    /**
     * Held as a QName, so a prefix in the document is resolved to its namespace during
     * unmarshalling.
     */
    @XmlAttribute(name = "refer", required = true)
    protected QName refer;

    public QName getRefer() {
        return refer;
    }

    public void setRefer(QName value) {
        this.refer = value;
    }

    public boolean isSetRefer() {
        return (this.refer!= null);
    }

}
