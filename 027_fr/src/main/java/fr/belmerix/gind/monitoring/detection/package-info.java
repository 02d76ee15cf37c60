/**
 * Gives the types in this package the monitoring detection XML namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/monitoring/detection/")
package fr.belmerix.gind.monitoring.detection;

import jakarta.xml.bind.annotation.XmlSchema;
