/**
 * Puts this package's root elements in the deduction namespace; child elements stay unqualified by
 * default.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/deduction/")
package fr.belmerix.gind.gov.deduction;

import jakarta.xml.bind.annotation.XmlSchema;
