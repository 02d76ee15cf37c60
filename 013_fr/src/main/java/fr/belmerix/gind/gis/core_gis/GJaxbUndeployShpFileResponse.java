/*
 * Models the empty undeployShpFileResponse root element: it has no fields, uses field access and
 * an anonymous schema type, and is what CoreGis.undeployShpFile returns.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "undeployShpFileResponse")
public class GJaxbUndeployShpFileResponse extends AbstractJaxbObject {

}
