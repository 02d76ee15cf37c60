/**
 * Puts every element of this package in the pubsub namespace, with local elements qualified too.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/event/pubsub", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.event.pubsub;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
