/*
 * Binds the restriction element of a simple type: an optional base type name, an optional inline
 * simple type and an ordered list of facets. The facet list takes JAXBElement wrappers built by
 * ObjectFactory, such as createMinInclusive, or GJaxbTotalDigits, GJaxbWhiteSpace and GJaxbPattern
 * objects, which carry their own element names. Accessors add lazy list creation and isSet checks.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleType",
    "facets"
})
@XmlRootElement(name = "restriction")
public class GJaxbRestriction
    extends GJaxbAnnotated
{

    // The inline base type is written before the facets, as propOrder requires. Nothing here stops
    // it from being set alongside base.
    protected GJaxbLocalSimpleType simpleType;
    // Element references let one list hold many facet kinds in document order. Several kinds share
    // a Java class, so the JAXBElement name, not the class, tells them apart. For example, a
    // maxLength child arrives as a JAXBElement named maxLength wrapping a GJaxbNumFacet.
    @XmlElementRefs({
        @XmlElementRef(name = "minExclusive", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "minInclusive", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "maxExclusive", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "maxInclusive", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "totalDigits", namespace = "http://www.w3.org/2001/XMLSchema", type = GJaxbTotalDigits.class, required = false),
        @XmlElementRef(name = "fractionDigits", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "length", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "minLength", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "maxLength", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "enumeration", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "whiteSpace", namespace = "http://www.w3.org/2001/XMLSchema", type = GJaxbWhiteSpace.class, required = false),
        @XmlElementRef(name = "pattern", namespace = "http://www.w3.org/2001/XMLSchema", type = GJaxbPattern.class, required = false)
    })
    protected List<Object> facets;
    // Read as a qualified name: base="xs:string" resolves the xs prefix against the namespace
    // declarations in scope, giving that namespace URI and the local part string.
    @XmlAttribute(name = "base")
    protected QName base;

    public GJaxbLocalSimpleType getSimpleType() {
        return simpleType;
    }

    public void setSimpleType(GJaxbLocalSimpleType value) {
        this.simpleType = value;
    }

    public boolean isSetSimpleType() {
        return (this.simpleType!= null);
    }

    // Created lazily; the live list is returned, so facets are added to it directly.
    public List<Object> getFacets() {
        if (facets == null) {
            facets = new ArrayList<>();
        }
        return this.facets;
    }

    public boolean isSetFacets() {
        return ((this.facets!= null)&&(!this.facets.isEmpty()));
    }

    // Sets the field to null, so isSetFacets turns false and earlier list references are detached
    // from this object.
    public void unsetFacets() {
        this.facets = null;
    }

    public QName getBase() {
        return base;
    }

    public void setBase(QName value) {
        this.base = value;
    }

    public boolean isSetBase() {
        return (this.base!= null);
    }

}
