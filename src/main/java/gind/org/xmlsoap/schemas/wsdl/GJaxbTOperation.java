/*
 * Maps the WSDL 1.1 tOperation type onto fields that JAXB reads and writes directly: a required
 * name, an optional parameterOrder token list, and one mixed list holding the operation's input,
 * output and fault child elements. Both list getters create their list on first call, and there is
 * no setter, so callers fill the live list they are handed. isSet and unset tell an absent or
 * empty list apart from a filled one.
 */
package gind.org.xmlsoap.schemas.wsdl;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOperation", propOrder = {
    "rest"
})
public class GJaxbTOperation extends GJaxbTExtensibleDocumented {

    // Each entry keeps its element name, which is the only way to tell input from output, since
    // both wrap a GJaxbTParam; entries are built by the tOperation-scoped methods in
    // ObjectFactory.
    @XmlElementRefs({
        @XmlElementRef(name = "input", namespace = "http://schemas.xmlsoap.org/wsdl/", type = JAXBElement.class),
        @XmlElementRef(name = "output", namespace = "http://schemas.xmlsoap.org/wsdl/", type = JAXBElement.class),
        @XmlElementRef(name = "fault", namespace = "http://schemas.xmlsoap.org/wsdl/", type = JAXBElement.class)
    })
    protected List<JAXBElement<? extends GJaxbTExtensibleAttributesDocumented>> rest;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    // @XmlList maps one attribute to space-separated tokens: parameterOrder="a b" reads as ["a",
    // "b"] and is written back joined by spaces.
    @XmlAttribute(name = "parameterOrder")
    @XmlList
    @XmlSchemaType(name = "NMTOKENS")
    protected List<String> parameterOrder;

    /**
     * The input, output and fault elements in document order: input first for a request-response
     * or one-way operation, output first for a solicit-response or notification operation.
     */
    public List<JAXBElement<? extends GJaxbTExtensibleAttributesDocumented>> getRest() {
        if (rest == null) {
            rest = new ArrayList<JAXBElement<? extends GJaxbTExtensibleAttributesDocumented>>();
        }
        return this.rest;
    }
    // An empty list counts as unset, the same as null.
    public boolean isSetRest() { return ((this.rest!= null)&&(!this.rest.isEmpty())); }
    public void unsetRest() { this.rest = null; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    public List<String> getParameterOrder() {
        if (parameterOrder == null) {
            parameterOrder = new ArrayList<String>();
        }
        return this.parameterOrder;
    }
    public boolean isSetParameterOrder() { return ((this.parameterOrder!= null)&&(!this.parameterOrder.isEmpty())); }
    public void unsetParameterOrder() { this.parameterOrder = null; }

}
