/*
 * Empty acknowledgement root element for a callback error, in the explicit models_gov namespace.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendCallbackErrorResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
@XmlRootElement(name = "sendCallbackErrorResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbSendCallbackErrorResponse extends AbstractJaxbObject {
}
