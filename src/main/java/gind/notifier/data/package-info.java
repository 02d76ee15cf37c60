/**
 * Puts the package's elements, local ones included, in the notifier data namespace by default.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/notifier/data", elementFormDefault = XmlNsForm.QUALIFIED)
package gind.notifier.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
