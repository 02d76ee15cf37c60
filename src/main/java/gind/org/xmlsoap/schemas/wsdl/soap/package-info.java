/**
 * Puts this package in the SOAP binding namespace and qualifies local elements.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", elementFormDefault = XmlNsForm.QUALIFIED)
package gind.org.xmlsoap.schemas.wsdl.soap;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
