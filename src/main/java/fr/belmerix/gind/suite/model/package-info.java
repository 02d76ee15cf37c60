/**
 * Places the suite model's elements in one namespace and qualifies local elements with it too.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/suite/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.suite.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
