/*
 * Binds a schema attribute declaration: an optional inline simple type plus the type, use,
 * default, fixed, form, name and ref attributes. Each property is null until set, and only getUse
 * replaces null with a default value.
 */
package gind.org.w3._2001.xmlschema;

import javax.xml.namespace.QName;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attribute", propOrder = {
    "simpleType"
})
@XmlSeeAlso({
    // Registers the top-level subclass with JAXB along with this type.
    GJaxbTopLevelAttribute.class
})
public class GJaxbAttribute
    extends GJaxbAnnotated
{

    // Inline simple type, written as a child element after the inherited annotation, since JAXB
    // writes superclass properties first.
    protected GJaxbLocalSimpleType simpleType;
    // Qualified name of a named type, held in its own field apart from the inline simpleType.
    @XmlAttribute(name = "type")
    protected QName type;
    // Whitespace is collapsed on unmarshal, so " required " reads as "required".
    @XmlAttribute(name = "use")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String use;
    // Carries a leading underscore because default is a Java keyword; the getter and setter drop
    // it.
    @XmlAttribute(name = "default")
    protected String _default;
    @XmlAttribute(name = "fixed")
    protected String fixed;
    @XmlAttribute(name = "form")
    protected GJaxbFormChoice form;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    // Qualified name of a referenced global attribute, held apart from name.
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

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    // Returns "optional" without storing it when the attribute is absent, so reading the default
    // never adds a use attribute to the output; isSetUse tells the two cases apart.
    public String getUse() {
        if (use == null) {
            return "optional";
        } else {
            return use;
        }
    }

    public void setUse(String value) {
        this.use = value;
    }

    public boolean isSetUse() {
        return (this.use!= null);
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

    public GJaxbFormChoice getForm() {
        return form;
    }

    public void setForm(GJaxbFormChoice value) {
        this.form = value;
    }

    public boolean isSetForm() {
        return (this.form!= null);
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
