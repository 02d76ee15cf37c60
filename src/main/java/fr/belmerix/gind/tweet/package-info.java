/**
 * Puts every type and element of the tweet package in this namespace, with local elements
 * qualified too.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/tweet", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.tweet;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
