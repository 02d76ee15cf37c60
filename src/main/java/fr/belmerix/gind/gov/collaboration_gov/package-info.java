/**
 * Gives this package's elements one namespace; local elements are qualified too.
 */
@jakarta.xml.bind.annotation.XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/collaboration_gov/", elementFormDefault = jakarta.xml.bind.annotation.XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.collaboration_gov;
