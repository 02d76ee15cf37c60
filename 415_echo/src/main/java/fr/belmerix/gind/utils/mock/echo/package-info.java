/**
 * Puts local elements such as in and out in the echo namespace.
 */
@XmlSchema(namespace = "http://partners.helloworld.usecases/echo/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.utils.mock.echo;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
