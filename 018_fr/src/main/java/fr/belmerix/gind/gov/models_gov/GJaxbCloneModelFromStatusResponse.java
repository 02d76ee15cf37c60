package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The response has no content. Receiving the cloneModelFromStatusResponse element is the whole
 * success signal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "cloneModelFromStatusResponse")
public class GJaxbCloneModelFromStatusResponse extends AbstractJaxbObject {

}
