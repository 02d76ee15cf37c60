/**
 * Puts every element of the package, nested ones included, in the service namespace as qualified
 * names.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/timeseries", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.timeseries;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
