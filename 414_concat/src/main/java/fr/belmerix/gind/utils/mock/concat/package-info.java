/**
 * Gives this package's JAXB types the concat namespace, with local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://partners.helloworld.usecases/concat/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.utils.mock.concat;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
