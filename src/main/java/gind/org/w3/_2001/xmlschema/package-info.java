/**
 * Binds this package to the XML Schema namespace, with locally declared elements
 * namespace-qualified.
 */
@jakarta.xml.bind.annotation.XmlSchema(namespace = "http://www.w3.org/2001/XMLSchema", elementFormDefault = jakarta.xml.bind.annotation.XmlNsForm.QUALIFIED)
package gind.org.w3._2001.xmlschema;
