/*
 * Reply mapped to root element getOntologyResponse, whose whole content is one arbitrary XML
 * element.
 */
package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"any"})
@XmlRootElement(name = "getOntologyResponse")
public class GJaxbGetOntologyResponse extends AbstractJaxbObject {

    // Lax wildcard: a root element known to the JAXB context unmarshals to its bound class, while
    // an unknown one stays a DOM element. The result of getAny must therefore be type-checked.
    @XmlAnyElement(lax = true)
    protected Object any;

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    public boolean isSetAny() {
        return (this.any != null);
    }
}
