/*
 * Request element getShpFilesStored, which has no content.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "getShpFilesStored")
public class GJaxbGetShpFilesStored extends AbstractJaxbObject {
}
