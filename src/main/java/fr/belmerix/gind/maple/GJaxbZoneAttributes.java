/*
 * Holds whether a tag is inside a zone and which zone it is. Both values are nullable, so an
 * absent element can be told apart from a given one.
 */
package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZoneAttributes", propOrder = { "inZone", "zone" })
public class GJaxbZoneAttributes extends AbstractJaxbObject {

    protected Boolean inZone;
    protected String zone;

    // An absent inZone reads as false; use isSetInZone to tell it from an explicit false.
    public boolean isInZone() {
        return ((inZone != null) && inZone);
    }

    public void setInZone(boolean value) {
        this.inZone = value;
    }

    public boolean isSetInZone() {
        return (this.inZone != null);
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String value) {
        this.zone = value;
    }

    public boolean isSetZone() {
        return (this.zone != null);
    }
}
