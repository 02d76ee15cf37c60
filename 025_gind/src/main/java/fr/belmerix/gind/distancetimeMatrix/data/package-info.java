/**
 * Elements in this package are namespace-qualified, while attributes such as latitude stay
 * unqualified by default.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/distancetimeMatrix/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.distancetimeMatrix.data;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
