/**
 * Makes the Cep URI the default XML namespace for JAXB here.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/Cep/")
package fr.belmerix.gind.cep;

import jakarta.xml.bind.annotation.XmlSchema;
