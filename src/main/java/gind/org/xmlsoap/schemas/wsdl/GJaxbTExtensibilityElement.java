/*
 * Abstract base for extension elements that carry an optional required attribute in the WSDL
 * namespace.
 */
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExtensibilityElement")
public abstract class GJaxbTExtensibilityElement extends AbstractJaxbObject {

    /**
     * A boxed Boolean keeps three states, with null meaning absent. isRequired can therefore
     * return null, so check isSetRequired before unboxing.
     */
    @XmlAttribute(name = "required", namespace = "http://schemas.xmlsoap.org/wsdl/")
    protected Boolean required;

    public Boolean isRequired() { return required; }
    public void setRequired(Boolean value) { this.required = value; }
    public boolean isSetRequired() { return (this.required!= null); }

}
