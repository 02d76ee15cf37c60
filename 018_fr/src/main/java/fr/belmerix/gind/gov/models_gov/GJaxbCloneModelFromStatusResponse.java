/*
 * Empty JAXB root element that cloneModelFromStatus unmarshals its reply into. It declares no
 * fields, so a successful clone returns no data and only the absence of a fault shows that the
 * call worked.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cloneModelFromStatusResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
@XmlRootElement(name = "cloneModelFromStatusResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbCloneModelFromStatusResponse extends AbstractJaxbObject {

}
