/**
 * Puts this package's JAXB types in the core_gis namespace and namespace-qualifies their local
 * elements.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gis/core_gis/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gis.core_gis;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
