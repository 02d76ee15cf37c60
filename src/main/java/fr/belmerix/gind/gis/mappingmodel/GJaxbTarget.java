/*
 * Names the property a mapping writes, as a single required propertyName element under target.
 */
package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "propertyName" })
@XmlRootElement(name = "target")
public class GJaxbTarget extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String propertyName;

    public String getPropertyName() {
        return propertyName;
    }

    // There is no null or blank check here; a null name just makes isSetPropertyName false.
    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    public boolean isSetPropertyName() {
        return (this.propertyName != null);
    }
}
