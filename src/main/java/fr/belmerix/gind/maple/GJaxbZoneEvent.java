/*
 * Root element zoneEvent: a Maple event extended with zone attributes, written after the inherited
 * fields. The empty type name keeps the type anonymous.
 */
package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A tag entered or left a zone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "zoneAttributes" })
@XmlRootElement(name = "zoneEvent")
public class GJaxbZoneEvent extends GJaxbMapleEvent {

    // Null when the element is absent, so check isSetZoneAttributes before reading inZone or zone
    // from it.
    protected GJaxbZoneAttributes zoneAttributes;

    public GJaxbZoneAttributes getZoneAttributes() {
        return zoneAttributes;
    }

    public void setZoneAttributes(GJaxbZoneAttributes value) {
        this.zoneAttributes = value;
    }

    public boolean isSetZoneAttributes() {
        return (this.zoneAttributes != null);
    }
}
