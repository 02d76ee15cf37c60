/**
 * Puts root elements such as getElement and findElementByQName in the data-gov namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/data-gov/")
package fr.belmerix.gind.gov.data_gov;

import jakarta.xml.bind.annotation.XmlSchema;
