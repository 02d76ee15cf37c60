/*
 * Binds the XML Schema list element, whose item type comes either from an itemType qualified name
 * or from a nested anonymous simple type.
 */
package gind.org.w3._2001.xmlschema;

import javax.xml.namespace.QName;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleType"
})
@XmlRootElement(name = "list")
public class GJaxbList
    extends GJaxbAnnotated
{

    // Each form has its own field and setter; setting one leaves the other as it was, and the
    // isSet methods show which is present.
    protected GJaxbLocalSimpleType simpleType;
    @XmlAttribute(name = "itemType")
    protected QName itemType;

    public GJaxbLocalSimpleType getSimpleType() {
        return simpleType;
    }

    public void setSimpleType(GJaxbLocalSimpleType value) {
        this.simpleType = value;
    }

    public boolean isSetSimpleType() {
        return (this.simpleType!= null);
    }

    public QName getItemType() {
        return itemType;
    }

    public void setItemType(QName value) {
        this.itemType = value;
    }

    public boolean isSetItemType() {
        return (this.itemType!= null);
    }

}
