/*
 * JAXB binding of the removeAll answer. It has no fields and an empty propOrder, so it marshals as
 * a bare removeAllResponse element.
 */
package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "removeAllResponse")
public class GJaxbRemoveAllResponse extends AbstractJaxbObject {

}
