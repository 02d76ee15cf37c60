/**
 * Maps this package's JAXB elements to the event broker namespace, with element names
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/event/event_broker/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.weltavo.emac.event.event_broker;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
