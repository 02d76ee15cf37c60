/*
 * Binds the XML Schema facet type, a value string plus an optional fixed flag, as the base for
 * more specific facet classes.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "facet")
@XmlSeeAlso({
    GJaxbNoFixedFacet.class,
    GJaxbWhiteSpace.class,
    GJaxbNumFacet.class
})
public class GJaxbFacet
    extends GJaxbAnnotated
{

    // Kept as a raw string because the facet may constrain any simple type; parsing is left to the
    // caller.
    @XmlAttribute(name = "value", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String value;
    @XmlAttribute(name = "fixed")
    protected Boolean fixed;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    // Reads an absent fixed attribute as false; isSetFixed tells that apart from an explicit
    // false.
    public boolean isFixed() {
        if (fixed == null) {
            return false;
        } else {
            return fixed;
        }
    }

    public void setFixed(boolean value) {
        this.fixed = value;
    }

    public boolean isSetFixed() {
        return (this.fixed!= null);
    }

    public void unsetFixed() {
        this.fixed = null;
    }

}
