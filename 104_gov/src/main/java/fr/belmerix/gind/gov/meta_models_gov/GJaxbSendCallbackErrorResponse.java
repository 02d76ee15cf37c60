/*
 * Maps the empty XML root element sendCallbackErrorResponse, which carries no data of its own.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Anonymous type with no fields, so this class adds no child content to the element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "sendCallbackErrorResponse")
public class GJaxbSendCallbackErrorResponse
                extends
                AbstractJaxbObject
{

}
