/*
 * Base binding for schema components that may carry an annotation child and an id attribute. It
 * adds these two properties on top of GJaxbOpenAttrs and names its subclasses so that JAXB binds
 * them together.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "annotated", propOrder = {
    "annotation"
})
@XmlSeeAlso({
    // Listing these subclasses makes JAXB add them to the context whenever this class is bound, so
    // instances of any of them can be read and written where an annotated type is expected.
    GJaxbExtensionType.class,
    GJaxbAttribute.class,
    GJaxbComplexType.class,
    GJaxbRestrictionType.class,
    GJaxbGroup.class,
    GJaxbElement.class,
    GJaxbAttributeGroup.class,
    GJaxbSimpleType.class,
    GJaxbUnion.class,
    GJaxbList.class,
    GJaxbFacet.class,
    GJaxbRestriction.class,
    GJaxbKeybase.class,
    GJaxbField.class,
    GJaxbSelector.class,
    GJaxbWildcard.class,
    GJaxbSimpleContent.class,
    GJaxbComplexContent.class,
    GJaxbNotation.class,
    GJaxbImport.class,
    GJaxbInclude.class
})
public class GJaxbAnnotated
    extends GJaxbOpenAttrs
{

    protected GJaxbAnnotation annotation;
    // The adapter collapses whitespace on unmarshal, so " a  b " becomes "a b"; @XmlID makes the
    // value a target for ID references within the same document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public GJaxbAnnotation getAnnotation() {
        return annotation;
    }

    public void setAnnotation(GJaxbAnnotation value) {
        this.annotation = value;
    }

    public boolean isSetAnnotation() {
        return (this.annotation!= null);
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

}
