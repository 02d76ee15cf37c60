/**
 * QUALIFIED means local child elements in this package are also in this namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/ontology/rules", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.ontology.rules;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
