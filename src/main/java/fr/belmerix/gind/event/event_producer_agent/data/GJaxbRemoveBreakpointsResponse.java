/*
 * Defines an empty reply element under the removeBreakpointsResponse root; it has no fields, so
 * marshalling yields only the root element.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "removeBreakpointsResponse")
public class GJaxbRemoveBreakpointsResponse extends AbstractJaxbObject {

}
