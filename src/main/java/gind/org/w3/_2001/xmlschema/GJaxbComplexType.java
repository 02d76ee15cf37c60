/*
 * Abstract binding for schema complex types, shared by its top-level and local subclasses. It
 * holds the content model as separate fields, one for each kind of child, followed by attribute
 * declarations and an attribute wildcard, plus the name, mixed, abstract, final and block
 * attributes. Single children are plain fields, and repeatable ones are lazily created lists that
 * read as unset while empty. The two boolean flags read as false when absent and return to absent
 * through their unset methods.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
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

/**
 * propOrder fixes the marshalled order of the children: content models first, then attributes,
 * then the wildcard, whatever the order in which the fields were set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "complexType", propOrder = {
    "simpleContent",
    "complexContent",
    "group",
    "all",
    "choice",
    "sequence",
    "attributeOrAttributeGroup",
    "anyAttribute"
})
@XmlSeeAlso({
    GJaxbTopLevelComplexType.class,
    GJaxbLocalComplexType.class
})
public abstract class GJaxbComplexType
    extends GJaxbAnnotated
{

    // The simpleContent, complexContent, group, all, choice and sequence fields each map to one
    // child element named after the field.
    protected GJaxbSimpleContent simpleContent;
    protected GJaxbComplexContent complexContent;
    // A group reference, typed GJaxbGroupRef unlike the explicit groups below.
    protected GJaxbGroupRef group;
    protected GJaxbAll all;
    // choice and sequence share GJaxbExplicitGroup; only the field, and so the element name, tells
    // them apart.
    protected GJaxbExplicitGroup choice;
    protected GJaxbExplicitGroup sequence;
    // Entries marshal as attribute when they are GJaxbAttribute and as attributeGroup when they
    // are GJaxbAttributeGroupRef, and list order is kept.
    @XmlElements({
        @XmlElement(name = "attribute", type = GJaxbAttribute.class),
        @XmlElement(name = "attributeGroup", type = GJaxbAttributeGroupRef.class)
    })
    protected List<GJaxbAnnotated> attributeOrAttributeGroup;
    protected GJaxbWildcard anyAttribute;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    // Boxed so that an absent attribute stays null and is not written.
    @XmlAttribute(name = "mixed")
    protected Boolean mixed;
    // Underscore prefix because abstract is a Java keyword.
    @XmlAttribute(name = "abstract")
    protected Boolean _abstract;
    // Entries are derivationSet values such as extension or restriction; the field carries an
    // underscore because final is a keyword.
    @XmlAttribute(name = "final")
    @XmlSchemaType(name = "derivationSet")
    protected List<String> _final;
    @XmlAttribute(name = "block")
    @XmlSchemaType(name = "derivationSet")
    protected List<String> block;

    public GJaxbSimpleContent getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(GJaxbSimpleContent value) {
        this.simpleContent = value;
    }

    public boolean isSetSimpleContent() {
        return (this.simpleContent!= null);
    }

    public GJaxbComplexContent getComplexContent() {
        return complexContent;
    }

    public void setComplexContent(GJaxbComplexContent value) {
        this.complexContent = value;
    }

    public boolean isSetComplexContent() {
        return (this.complexContent!= null);
    }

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

    public List<GJaxbAnnotated> getAttributeOrAttributeGroup() {
        if (attributeOrAttributeGroup == null) {
            attributeOrAttributeGroup = new ArrayList<>();
        }
        return this.attributeOrAttributeGroup;
    }

    public boolean isSetAttributeOrAttributeGroup() {
        return ((this.attributeOrAttributeGroup!= null)&&(!this.attributeOrAttributeGroup.isEmpty()));
    }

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

    // Absent reads as false; isSetMixed separates an explicit false from no attribute.
    public boolean isMixed() {
        if (mixed == null) {
            return false;
        } else {
            return mixed;
        }
    }

    public void setMixed(boolean value) {
        this.mixed = value;
    }

    public boolean isSetMixed() {
        return (this.mixed!= null);
    }

    public void unsetMixed() {
        this.mixed = null;
    }

    // Same defaulting as isMixed: null gives false without storing anything, so the abstract
    // attribute is still left out on marshal.
    public boolean isAbstract() {
        if (_abstract == null) {
            return false;
        } else {
            return _abstract;
        }
    }

    // Primitive parameter, so once set the flag stays present until unsetAbstract clears it.
    public void setAbstract(boolean value) {
        this._abstract = value;
    }

    public boolean isSetAbstract() {
        return (this._abstract!= null);
    }

    public void unsetAbstract() {
        this._abstract = null;
    }

    // Created lazily and returned live; adding values here fills the final attribute.
    public List<String> getFinal() {
        if (_final == null) {
            _final = new ArrayList<>();
        }
        return this._final;
    }

    // False for a null list and for an empty one, so an emptied list reads as unset.
    public boolean isSetFinal() {
        return ((this._final!= null)&&(!this._final.isEmpty()));
    }

    public void unsetFinal() {
        this._final = null;
    }

    // Same lazy, live-list pattern as getFinal, used here for the block attribute.
    public List<String> getBlock() {
        if (block == null) {
            block = new ArrayList<>();
        }
        return this.block;
    }

    public boolean isSetBlock() {
        return ((this.block!= null)&&(!this.block.isEmpty()));
    }

    public void unsetBlock() {
        this.block = null;
    }

}
