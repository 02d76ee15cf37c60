/**
 * Puts every XML element of the metamodel package in one namespace, always qualified.
 */
@jakarta.xml.bind.annotation.XmlSchema(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", elementFormDefault = jakarta.xml.bind.annotation.XmlNsForm.QUALIFIED)
package fr.belmerix.gind.modeler.metamodel;
