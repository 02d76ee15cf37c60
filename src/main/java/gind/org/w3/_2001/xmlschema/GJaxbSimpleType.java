/*
 * Abstract base for simple type definitions. It holds the three derivation forms (restriction,
 * list and union) plus an optional final set and name. GJaxbTopLevelSimpleType and
 * GJaxbLocalSimpleType are the concrete forms JAXB creates. Lists are created lazily and count as
 * unset when empty.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simpleType", propOrder = {
    "restriction",
    "list",
    "union"
})
@XmlSeeAlso({
    // Needed because the class is abstract: JAXB must know the concrete subclasses it can
    // instantiate on read.
    GJaxbTopLevelSimpleType.class,
    GJaxbLocalSimpleType.class
})
public abstract class GJaxbSimpleType
    extends GJaxbAnnotated
{

    // The three derivation fields are independent. Setters do not clear one another, and each
    // non-null field is written in restriction, list, union order.
    protected GJaxbRestriction restriction;
    protected GJaxbList list;
    protected GJaxbUnion union;
    // Named _final because final is a Java keyword. The attribute is a whitespace-separated token
    // list, one string per token.
    @XmlAttribute(name = "final")
    @XmlSchemaType(name = "simpleDerivationSet")
    protected List<String> _final;
    // Collapsed on read; null when the attribute is absent.
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    public GJaxbRestriction getRestriction() {
        return restriction;
    }

    public void setRestriction(GJaxbRestriction value) {
        this.restriction = value;
    }

    public boolean isSetRestriction() {
        return (this.restriction!= null);
    }

    public GJaxbList getList() {
        return list;
    }

    public void setList(GJaxbList value) {
        this.list = value;
    }

    public boolean isSetList() {
        return (this.list!= null);
    }

    public GJaxbUnion getUnion() {
        return union;
    }

    public void setUnion(GJaxbUnion value) {
        this.union = value;
    }

    public boolean isSetUnion() {
        return (this.union!= null);
    }

    // Created lazily; the live list is returned, and an empty list counts as unset.
    public List<String> getFinal() {
        if (_final == null) {
            _final = new ArrayList<>();
        }
        return this._final;
    }

    public boolean isSetFinal() {
        return ((this._final!= null)&&(!this._final.isEmpty()));
    }

    public void unsetFinal() {
        this._final = null;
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

}
