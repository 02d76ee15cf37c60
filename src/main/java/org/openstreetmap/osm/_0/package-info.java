/**
 * The OSM 0.6 data that the OSM search (274) reads from an OSM API map call: the nodes of a
 * bounding box and their tags.
 */
@XmlSchema(namespace = "http://openstreetmap.org/osm/0.6", elementFormDefault = XmlNsForm.QUALIFIED)
package org.openstreetmap.osm._0;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
