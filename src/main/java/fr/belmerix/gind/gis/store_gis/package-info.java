/**
 * The data of the GIS storage (store_gis): GeoJSON files loaded in H2GIS and queried.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gis/store_gis/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gis.store_gis;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
