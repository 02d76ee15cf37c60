/**
 * Elements of every class in this package are namespace-qualified in XML.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sig/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sig.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
