package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type (name = "") with no fields, so it marshals as an empty undeployShpFileResponse
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "undeployShpFileResponse")
public class GJaxbUndeployShpFileResponse extends AbstractJaxbObject {

}
