/*
 * Binds the XML Schema extensionType, which derives a type from a base given by qualified name.
 * The content model is held in four separate fields: a group reference, all, choice and sequence.
 * A mixed list of attributes and attribute group references follows, then an optional attribute
 * wildcard. Each single-valued child has get, set and isSet methods that treat null as absent. The
 * attribute list is created on first access.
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
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The propOrder sets the order in which children are written: model group first, then attributes,
 * then the wildcard.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extensionType", propOrder = {
    "group",
    "all",
    "choice",
    "sequence",
    "attributeOrAttributeGroup",
    "anyAttribute"
})
@XmlSeeAlso({
    GJaxbSimpleExtensionType.class
})
public class GJaxbExtensionType
    extends GJaxbAnnotated
{

    protected GJaxbGroupRef group;
    protected GJaxbAll all;
    protected GJaxbExplicitGroup choice;
    protected GJaxbExplicitGroup sequence;
    // Attribute and attributeGroup children share one list so their relative order is kept; the
    // runtime class of each entry, GJaxbAttribute or GJaxbAttributeGroupRef, tells which element
    // it came from.
    @XmlElements({
        @XmlElement(name = "attribute", type = GJaxbAttribute.class),
        @XmlElement(name = "attributeGroup", type = GJaxbAttributeGroupRef.class)
    })
    protected List<GJaxbAnnotated> attributeOrAttributeGroup;
    protected GJaxbWildcard anyAttribute;
    // Marked required for the schema, but the Java field can still be null until set, and
    // isSetBase reports that.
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
