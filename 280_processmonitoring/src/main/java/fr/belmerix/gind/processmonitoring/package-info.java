/**
 * Sets the default XML namespace for elements of this package's classes.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
package fr.belmerix.gind.processmonitoring;

import jakarta.xml.bind.annotation.XmlSchema;
