/*
 * Wraps one instance progression record, from the event commons data package, as the only child of
 * this event's XML root element.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringInstanceProgression;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the process monitoring when the progression of a followed instance changes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"monitoringInstanceProgression"})
@XmlRootElement(name = "monitoringProcessInstanceProgressionEvent")
public class GJaxbMonitoringProcessInstanceProgressionEvent extends AbstractJaxbObject {

    // Marked required for the schema, yet the setter still accepts null and isSet then returns
    // false, so readers should test it before use.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected GJaxbMonitoringInstanceProgression monitoringInstanceProgression;

    public GJaxbMonitoringInstanceProgression getMonitoringInstanceProgression() {
        return monitoringInstanceProgression;
    }

    // Holds the given object by reference, so changing it afterwards changes what this event
    // marshals.
    public void setMonitoringInstanceProgression(GJaxbMonitoringInstanceProgression value) {
        this.monitoringInstanceProgression = value;
    }

    public boolean isSetMonitoringInstanceProgression() {
        return (this.monitoringInstanceProgression != null);
    }
}
