/**
 * Sets the default namespace for this package's JAXB elements and qualifies locally declared ones.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/external/sensors/events", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.external.sensors.events;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
