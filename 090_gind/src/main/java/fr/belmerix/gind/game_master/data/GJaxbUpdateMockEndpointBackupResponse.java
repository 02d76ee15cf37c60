/*
 * Binds the XML root element updateMockEndpointBackupResponse to a class with no fields, so
 * marshalling it yields an empty element.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes the type anonymous, bound only through the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "updateMockEndpointBackupResponse")
public class GJaxbUpdateMockEndpointBackupResponse
    extends AbstractJaxbObject
{


}
