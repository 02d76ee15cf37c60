/**
 * The data of the GIS search (find_gis): concepts found inside a polygon or a box, sent to the caller's callback, or at a point.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/gis/find_gis/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gis.find_gis;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
