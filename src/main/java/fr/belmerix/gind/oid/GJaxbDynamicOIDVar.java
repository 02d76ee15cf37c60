/*
 * JAXB type DynamicOIDVar, extending GJaxbOIDVariable, marshalled as an optional description
 * followed by the method name. Both are held as JAXBElement wrappers in the oid namespace.
 */
package fr.belmerix.gind.oid;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An OID whose value is read at each request by a metrics method, named
 * "&lt;metrics class&gt;.&lt;method&gt;".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DynamicOIDVar", propOrder = { "description", "methodName" })
public class GJaxbDynamicOIDVar extends GJaxbOIDVariable {

    // The JAXBElement wrapper lets an absent element, a null field, be told apart from one that is
    // present; read the string through getValue.
    @XmlElementRef(name = "description", namespace = "http://www.emac.weltavo.fr/oid", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    // Unlike description, this reference leaves required at its default of true, so the schema
    // expects it; the setter still accepts null.
    @XmlElementRef(name = "methodName", namespace = "http://www.emac.weltavo.fr/oid", type = JAXBElement.class)
    protected JAXBElement<String> methodName;

    public JAXBElement<String> getDescription() {
        return description;
    }

    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description != null);
    }

    public JAXBElement<String> getMethodName() {
        return methodName;
    }

    public void setMethodName(JAXBElement<String> value) {
        this.methodName = value;
    }

    public boolean isSetMethodName() {
        return (this.methodName != null);
    }
}
