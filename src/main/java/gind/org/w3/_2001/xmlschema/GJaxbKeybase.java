/*
 * Binds the XML Schema keybase type shared by identity constraints: a required selector, a list of
 * field paths and a required name. The field list is created on first access. With no list setter,
 * it is the only way to add fields. unsetField drops the list back to null.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keybase", propOrder = {
    "selector",
    "field"
})
@XmlSeeAlso({
    GJaxbKeyref.class
})
public class GJaxbKeybase
    extends GJaxbAnnotated
{

    @XmlElement(required = true)
    protected GJaxbSelector selector;
    // An empty list is reported as not set by isSetField, the same as null.
    @XmlElement(required = true)
    protected List<GJaxbField> field;
    // Collapsed on unmarshal, so surrounding and repeated whitespace is gone from the stored name.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;

    public GJaxbSelector getSelector() {
        return selector;
    }

    public void setSelector(GJaxbSelector value) {
        this.selector = value;
    }

    public boolean isSetSelector() {
        return (this.selector!= null);
    }

    public List<GJaxbField> getField() {
        if (field == null) {
            field = new ArrayList<>();
        }
        return this.field;
    }

    public boolean isSetField() {
        return ((this.field!= null)&&(!this.field.isEmpty()));
    }

    public void unsetField() {
        this.field = null;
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
