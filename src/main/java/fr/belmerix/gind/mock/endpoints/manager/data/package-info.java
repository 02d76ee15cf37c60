/**
 * The data of the mock endpoints manager: every element in the mock endpoints manager data
 * namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.mock.endpoints.manager.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
