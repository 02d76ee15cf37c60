/**
 * Puts every element of this package's classes, local ones included, in that namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/application/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.application.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
