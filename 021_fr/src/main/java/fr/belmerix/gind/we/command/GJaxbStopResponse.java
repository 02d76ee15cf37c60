/*
 * JAXB binding for an empty stopResponse root element; it has no fields, so receiving one only
 * signals that a stop request completed.
 */
package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "stopResponse")
public class GJaxbStopResponse
        extends AbstractJaxbObject {

}
