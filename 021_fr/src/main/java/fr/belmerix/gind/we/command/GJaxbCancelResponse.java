/*
 * JAXB binding for the cancelResponse root element; with no fields, an instance marshals as an
 * empty element.
 */
package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes the type anonymous, so it is reached only through its root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "cancelResponse")
public class GJaxbCancelResponse extends AbstractJaxbObject {

}
