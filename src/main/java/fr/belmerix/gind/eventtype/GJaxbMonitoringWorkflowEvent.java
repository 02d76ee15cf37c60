/*
 * Wraps one workflow progression record as the only child of this event's XML root, with a getter,
 * a setter and a null test.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringWorkflowProgression;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Sent to the consumers following a deployed workflow at each step of one of its instances.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"monitoringWorkflowProgression"})
@XmlRootElement(name = "monitoringWorkflowEvent")
public class GJaxbMonitoringWorkflowEvent extends AbstractJaxbObject {

    // Required in the schema, yet nothing here enforces it. The element is qualified with the
    // event commons data namespace, like its type.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected GJaxbMonitoringWorkflowProgression monitoringWorkflowProgression;

    public GJaxbMonitoringWorkflowProgression getMonitoringWorkflowProgression() {
        return monitoringWorkflowProgression;
    }

    public void setMonitoringWorkflowProgression(GJaxbMonitoringWorkflowProgression value) {
        this.monitoringWorkflowProgression = value;
    }

    // False for a freshly built event until the progression is set.
    public boolean isSetMonitoringWorkflowProgression() {
        return (this.monitoringWorkflowProgression != null);
    }
}
