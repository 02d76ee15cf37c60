/**
 * Puts the elements of this package in the simulator data namespace, with local elements
 * namespace-qualified too.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/event/event_producer_simulator/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.weltavo.emac.event.event_producer_simulator.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
