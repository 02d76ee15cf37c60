/**
 * Places every element of the user model in this namespace, qualified.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/users/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.users.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
