/**
 * Places every element of this package in the mappingModel namespace, qualified.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/gis/mappingModel", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gis.mappingmodel;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
