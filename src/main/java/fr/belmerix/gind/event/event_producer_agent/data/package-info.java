/**
 * Places every class of this package in the given XML namespace; QUALIFIED makes their local child
 * elements carry that namespace too, not only the root elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/event/event_producer_agent/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.event.event_producer_agent.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
