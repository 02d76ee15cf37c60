/*
 * Marshals to an empty synchronizedWithResponse root element, since the class declares no fields
 * of its own.
 */
package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes the XML type anonymous, tied to its root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "synchronizedWithResponse")
public class GJaxbSynchronizedWithResponse
    extends AbstractJaxbObject
{


}
