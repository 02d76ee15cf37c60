/**
 * Sets the merger namespace as default for elements of this package's types.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/merger/")
package fr.belmerix.gind.gov.merger;

import jakarta.xml.bind.annotation.XmlSchema;
