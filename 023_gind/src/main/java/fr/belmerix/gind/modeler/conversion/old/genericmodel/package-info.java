/**
 * Puts all of this package's JAXB types in the old generic-model namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/modeler/genericModel/old", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.modeler.conversion.old.genericmodel;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
