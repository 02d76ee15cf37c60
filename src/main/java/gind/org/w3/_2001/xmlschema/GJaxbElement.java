/*
 * Holds the attributes and children shared by element declarations in an XML Schema, bound by JAXB
 * through direct field access. An element may carry an anonymous simple or complex type, a list of
 * identity constraints, and attributes such as type, ref, occurrence bounds and derivation
 * controls. Optional booleans and occurrence bounds are stored as nullable wrappers so that
 * absence can be told apart from a default. The is and get methods substitute the defaults, while
 * the isSet methods report whether a value was really present. Lists are created on first access
 * and unset by resetting them to null.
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
 * Abstract, so instances are always of a subclass registered in XmlSeeAlso; propOrder fixes the
 * output order of children as simple type, complex type, then identity constraints.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "element", propOrder = {
    "simpleType",
    "complexType",
    "identityConstraint"
})
@XmlSeeAlso({
    GJaxbTopLevelElement.class,
    GJaxbLocalElement.class
})
public abstract class GJaxbElement
    extends GJaxbAnnotated
{

    protected GJaxbLocalSimpleType simpleType;
    protected GJaxbLocalComplexType complexType;
    // Keeps unique, key and keyref children in one list in document order; unique and key entries
    // arrive wrapped in JAXBElement so their element name stays attached, while keyref entries are
    // GJaxbKeyref objects with no wrapper.
    @XmlElementRefs({
        @XmlElementRef(name = "unique", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "key", namespace = "http://www.w3.org/2001/XMLSchema", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "keyref", namespace = "http://www.w3.org/2001/XMLSchema", type = GJaxbKeyref.class, required = false)
    })
    protected List<Object> identityConstraint;
    @XmlAttribute(name = "type")
    protected QName type;
    @XmlAttribute(name = "substitutionGroup")
    protected QName substitutionGroup;
    @XmlAttribute(name = "default")
    protected String _default;
    @XmlAttribute(name = "fixed")
    protected String fixed;
    // Nullable wrapper, so an absent attribute stays null and is not written on marshalling.
    @XmlAttribute(name = "nillable")
    protected Boolean nillable;
    @XmlAttribute(name = "abstract")
    protected Boolean _abstract;
    // List-valued attribute: each whitespace-separated token becomes one entry, so a value of
    // extension restriction yields two strings.
    @XmlAttribute(name = "final")
    @XmlSchemaType(name = "derivationSet")
    protected List<String> _final;
    @XmlAttribute(name = "block")
    @XmlSchemaType(name = "blockSet")
    protected List<String> block;
    @XmlAttribute(name = "form")
    protected GJaxbFormChoice form;
    @XmlAttribute(name = "minOccurs")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger minOccurs;
    // Stored as a string rather than a number because the allNNI schema type also admits the token
    // unbounded.
    @XmlAttribute(name = "maxOccurs")
    @XmlSchemaType(name = "allNNI")
    protected String maxOccurs;
    // The adapter collapses whitespace when reading, trimming the ends and merging inner runs to
    // single spaces.
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    @XmlAttribute(name = "ref")
    protected QName ref;

    public GJaxbLocalSimpleType getSimpleType() {
        return simpleType;
    }

    public void setSimpleType(GJaxbLocalSimpleType value) {
        this.simpleType = value;
    }

    public boolean isSetSimpleType() {
        return (this.simpleType!= null);
    }

    public GJaxbLocalComplexType getComplexType() {
        return complexType;
    }

    public void setComplexType(GJaxbLocalComplexType value) {
        this.complexType = value;
    }

    public boolean isSetComplexType() {
        return (this.complexType!= null);
    }

    public List<Object> getIdentityConstraint() {
        if (identityConstraint == null) {
            identityConstraint = new ArrayList<>();
        }
        return this.identityConstraint;
    }

    public boolean isSetIdentityConstraint() {
        return ((this.identityConstraint!= null)&&(!this.identityConstraint.isEmpty()));
    }

    public void unsetIdentityConstraint() {
        this.identityConstraint = null;
    }

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    public QName getSubstitutionGroup() {
        return substitutionGroup;
    }

    public void setSubstitutionGroup(QName value) {
        this.substitutionGroup = value;
    }

    public boolean isSetSubstitutionGroup() {
        return (this.substitutionGroup!= null);
    }

    public String getDefault() {
        return _default;
    }

    public void setDefault(String value) {
        this._default = value;
    }

    public boolean isSetDefault() {
        return (this._default!= null);
    }

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String value) {
        this.fixed = value;
    }

    public boolean isSetFixed() {
        return (this.fixed!= null);
    }

    // Returns false both when the attribute was never set and after unsetNillable; use
    // isSetNillable to tell that case from an explicit false.
    public boolean isNillable() {
        if (nillable == null) {
            return false;
        } else {
            return nillable;
        }
    }

    // Boxes the primitive, so after any call isSetNillable is true, even when the value passed is
    // false.
    public void setNillable(boolean value) {
        this.nillable = value;
    }

    public boolean isSetNillable() {
        return (this.nillable!= null);
    }

    // Returns the field to null so the attribute is left out on output and isNillable falls back
    // to false.
    public void unsetNillable() {
        this.nillable = null;
    }

    // Same default rule as isNillable: null reads as false, and only isSetAbstract shows whether
    // false was explicit.
    public boolean isAbstract() {
        if (_abstract == null) {
            return false;
        } else {
            return _abstract;
        }
    }

    public void setAbstract(boolean value) {
        this._abstract = value;
    }

    public boolean isSetAbstract() {
        return (this._abstract!= null);
    }

    public void unsetAbstract() {
        this._abstract = null;
    }

    // Created lazily and returned live; there is no list setter, so changing the tokens goes
    // through this list, and unsetFinal drops it back to null.
    public List<String> getFinal() {
        if (_final == null) {
            _final = new ArrayList<>();
        }
        return this._final;
    }

    // An empty list counts as not set, the same as null, so it is omitted on output.
    public boolean isSetFinal() {
        return ((this._final!= null)&&(!this._final.isEmpty()));
    }

    public void unsetFinal() {
        this._final = null;
    }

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

    public GJaxbFormChoice getForm() {
        return form;
    }

    public void setForm(GJaxbFormChoice value) {
        this.form = value;
    }

    public boolean isSetForm() {
        return (this.form!= null);
    }

    // When absent, returns a new BigInteger of 1 without storing it, so isSetMinOccurs stays false
    // and the attribute is still omitted on marshalling.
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

    // Falls back to the string 1 when absent; a stored value is returned as written, so it may be
    // the token unbounded and is never parsed here.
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
