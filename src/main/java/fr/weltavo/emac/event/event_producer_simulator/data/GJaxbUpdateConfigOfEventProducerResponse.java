/*
 * Empty reply to a configuration update; as a root element with no fields, it only confirms that
 * the update call returned instead of failing.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "updateConfigOfEventProducerResponse")
public class GJaxbUpdateConfigOfEventProducerResponse extends AbstractJaxbObject {

}
