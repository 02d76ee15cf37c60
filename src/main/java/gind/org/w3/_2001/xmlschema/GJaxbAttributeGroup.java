/*
 * Abstract binding shared by named attribute groups and attribute group references: a list of
 * attribute and attributeGroup children, an optional anyAttribute wildcard, and the name and ref
 * attributes. JAXB creates one of the two listed subclasses, since this class is abstract.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attributeGroup", propOrder = {
    "attributeOrAttributeGroup",
    "anyAttribute"
})
@XmlSeeAlso({
    GJaxbNamedAttributeGroup.class,
    GJaxbAttributeGroupRef.class
})
public abstract class GJaxbAttributeGroup
    extends GJaxbAnnotated
{

    // Each entry takes its element name from its class: GJaxbAttribute entries marshal as
    // attribute and GJaxbAttributeGroupRef entries as attributeGroup, and their relative order in
    // the list is their order in the document.
    @XmlElements({
        @XmlElement(name = "attribute", type = GJaxbAttribute.class),
        @XmlElement(name = "attributeGroup", type = GJaxbAttributeGroupRef.class)
    })
    protected List<GJaxbAnnotated> attributeOrAttributeGroup;
    // Wildcard element written after the attribute list, as propOrder requires.
    protected GJaxbWildcard anyAttribute;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    @XmlAttribute(name = "ref")
    protected QName ref;

    // Created lazily and returned live; the entries added here are what gets marshalled.
    public List<GJaxbAnnotated> getAttributeOrAttributeGroup() {
        if (attributeOrAttributeGroup == null) {
            attributeOrAttributeGroup = new ArrayList<>();
        }
        return this.attributeOrAttributeGroup;
    }

    public boolean isSetAttributeOrAttributeGroup() {
        return ((this.attributeOrAttributeGroup!= null)&&(!this.attributeOrAttributeGroup.isEmpty()));
    }

    // Drops the list, so isSetAttributeOrAttributeGroup then reports false and the next get
    // returns a new empty list.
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
