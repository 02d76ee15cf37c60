/*
 * Binds one property element through JAXB. The name and value are XML attributes, and an optional
 * bigValue child element holds text as element content. Each field is independent, and nothing
 * here chooses between value and bigValue.
 */
package fr.belmerix.gind.modeler.conversion.old.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"bigValue"})
@XmlRootElement(name = "property")
public class GJaxbOldProperty
    extends AbstractJaxbObject {

    // The JAXBElement wrapper carries the element's qualified name in the given namespace along
    // with its text. A null field means the element is omitted when the property is written.
    @XmlElementRef(name = "bigValue", namespace = "http://www.gind.belmerix.fr/modeler/genericModel/old", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bigValue;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "value")
    protected String value;

    public JAXBElement<String> getBigValue() {
        return bigValue;
    }

    public void setBigValue(JAXBElement<String> value) {
        this.bigValue = value;
    }

    public boolean isSetBigValue() {
        return (this.bigValue!= null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

}
