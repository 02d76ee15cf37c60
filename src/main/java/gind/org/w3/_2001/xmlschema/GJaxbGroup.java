/*
 * Base binding for XML Schema model groups, holding their particles and the occurrence, name and
 * ref attributes. Particles of six kinds share one list in document order. Element, group, all,
 * choice and sequence entries arrive wrapped in JAXBElement so that each value keeps its tag name.
 * Occurrence bounds are nullable so that absence can be told apart from the default of one, which
 * the getters supply without storing it. The particle list is created on first use and cleared by
 * unsetParticle.
 */
package gind.org.w3._2001.xmlschema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Abstract, so instances are always of a subclass; XmlSeeAlso registers GJaxbRealGroup and
 * GJaxbExplicitGroup with the JAXB context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "group", propOrder = {
    "particle"
})
@XmlSeeAlso({
    GJaxbRealGroup.class,
    GJaxbExplicitGroup.class
})
public abstract class GJaxbGroup
    extends GJaxbAnnotated
{

    // To find an entry's kind, check whether it is a JAXBElement and read its name; an any
    // particle is a GJaxbAny object with no wrapper.
    @XmlElementRefs({
        @XmlElementRef(name = "element", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "group", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "all", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "choice", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sequence", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "any", namespace = "http://www.w3.org/2001/XMLSchema", type = GJaxbAny.class, required = false)
    })
    protected List<Object> particle;
    @XmlAttribute(name = "minOccurs")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger minOccurs;
    @XmlAttribute(name = "maxOccurs")
    @XmlSchemaType(name = "allNNI")
    protected String maxOccurs;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    @XmlAttribute(name = "ref")
    protected QName ref;

    // Returned live and created on first call; an empty list reads as not set in isSetParticle.
    public List<Object> getParticle() {
        if (particle == null) {
            particle = new ArrayList<>();
        }
        return this.particle;
    }

    public boolean isSetParticle() {
        return ((this.particle!= null)&&(!this.particle.isEmpty()));
    }

    public void unsetParticle() {
        this.particle = null;
    }

    // When absent, yields a fresh BigInteger of 1 without storing it, so isSetMinOccurs stays
    // false and marshalling leaves the attribute out.
    public BigInteger getMinOccurs() {
        if (minOccurs == null) {
            return new BigInteger("1");
        } else {
            return minOccurs;
        }
    }

    public void setMinOccurs(BigInteger value) {
        this.minOccurs = value;
    }

    public boolean isSetMinOccurs() {
        return (this.minOccurs!= null);
    }

    // Returns the string as written, which may be the token unbounded; when absent it returns 1.
    public String getMaxOccurs() {
        if (maxOccurs == null) {
            return "1";
        } else {
            return maxOccurs;
        }
    }

    public void setMaxOccurs(String value) {
        this.maxOccurs = value;
    }

    public boolean isSetMaxOccurs() {
        return (this.maxOccurs!= null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public QName getRef() {
        return ref;
    }

    public void setRef(QName value) {
        this.ref = value;
    }

    public boolean isSetRef() {
        return (this.ref!= null);
    }

}
