/*
 * Base binding for restriction derivations: a required base type name, a model group reference or
 * compositor, an optional inline simple type with facets, and attribute declarations followed by
 * an optional attribute wildcard. The subclasses named in XmlSeeAlso inherit all of these fields.
 * Children are written in propOrder order, so any new field must also be placed in that list.
 * Lists are created lazily and count as unset when empty.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "restrictionType", propOrder = {
    "group",
    "all",
    "choice",
    "sequence",
    "simpleType",
    "facets",
    "attributeOrAttributeGroup",
    "anyAttribute"
})
@XmlSeeAlso({
    // Registers both subclasses with any JAXB context built from this type, so instances of either
    // can be read and written through it.
    GJaxbComplexRestrictionType.class,
    GJaxbSimpleRestrictionType.class
})
public class GJaxbRestrictionType
    extends GJaxbAnnotated
{

    // The four content fields group, all, choice and sequence are independent. Setters do not
    // clear one another, and each non-null field is written in propOrder sequence.
    protected GJaxbGroupRef group;
    protected GJaxbAll all;
    // choice and sequence share GJaxbExplicitGroup; only the field holding the object decides
    // whether it is written as choice or sequence.
    protected GJaxbExplicitGroup choice;
    protected GJaxbExplicitGroup sequence;
    // The inline simple type and the facets follow the compositor fields in output order.
    protected GJaxbLocalSimpleType simpleType;
    // Uses the same facet mapping as GJaxbRestriction: JAXBElement wrappers for kinds that share a
    // class, and direct objects for totalDigits, whiteSpace and pattern.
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
    // Attributes and attribute group references share one list, so their relative order survives a
    // round trip. On read, the element name picks GJaxbAttribute or GJaxbAttributeGroupRef.
    @XmlElements({
        @XmlElement(name = "attribute", type = GJaxbAttribute.class),
        @XmlElement(name = "attributeGroup", type = GJaxbAttributeGroupRef.class)
    })
    protected List<GJaxbAnnotated> attributeOrAttributeGroup;
    // The wildcard is written after every attribute entry, per propOrder.
    protected GJaxbWildcard anyAttribute;
    // Marked required, yet the setter accepts null, and isSetBase then reports false.
    @XmlAttribute(name = "base", required = true)
    protected QName base;

    public GJaxbGroupRef getGroup() {
        return group;
    }

    public void setGroup(GJaxbGroupRef value) {
        this.group = value;
    }

    public boolean isSetGroup() {
        return (this.group!= null);
    }

    public GJaxbAll getAll() {
        return all;
    }

    public void setAll(GJaxbAll value) {
        this.all = value;
    }

    public boolean isSetAll() {
        return (this.all!= null);
    }

    public GJaxbExplicitGroup getChoice() {
        return choice;
    }

    public void setChoice(GJaxbExplicitGroup value) {
        this.choice = value;
    }

    public boolean isSetChoice() {
        return (this.choice!= null);
    }

    public GJaxbExplicitGroup getSequence() {
        return sequence;
    }

    public void setSequence(GJaxbExplicitGroup value) {
        this.sequence = value;
    }

    public boolean isSetSequence() {
        return (this.sequence!= null);
    }

    public GJaxbLocalSimpleType getSimpleType() {
        return simpleType;
    }

    public void setSimpleType(GJaxbLocalSimpleType value) {
        this.simpleType = value;
    }

    public boolean isSetSimpleType() {
        return (this.simpleType!= null);
    }

    // Created lazily; the live list is returned, and an empty one counts as unset.
    public List<Object> getFacets() {
        if (facets == null) {
            facets = new ArrayList<>();
        }
        return this.facets;
    }

    public boolean isSetFacets() {
        return ((this.facets!= null)&&(!this.facets.isEmpty()));
    }

    public void unsetFacets() {
        this.facets = null;
    }

    // Created lazily; add attributes and group references to the returned list in the order they
    // should appear.
    public List<GJaxbAnnotated> getAttributeOrAttributeGroup() {
        if (attributeOrAttributeGroup == null) {
            attributeOrAttributeGroup = new ArrayList<>();
        }
        return this.attributeOrAttributeGroup;
    }

    public boolean isSetAttributeOrAttributeGroup() {
        return ((this.attributeOrAttributeGroup!= null)&&(!this.attributeOrAttributeGroup.isEmpty()));
    }

    // Sets the field to null; lists fetched earlier are detached, and the next get creates a new
    // one.
    public void unsetAttributeOrAttributeGroup() {
        this.attributeOrAttributeGroup = null;
    }

    public GJaxbWildcard getAnyAttribute() {
        return anyAttribute;
    }

    public void setAnyAttribute(GJaxbWildcard value) {
        this.anyAttribute = value;
    }

    public boolean isSetAnyAttribute() {
        return (this.anyAttribute!= null);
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
