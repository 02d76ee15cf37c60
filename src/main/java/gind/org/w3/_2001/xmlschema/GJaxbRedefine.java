/*
 * Holds a redefine element of a schema: the location of the redefined schema, an optional ID, and
 * an ordered list of replacement annotations, simple types, complex types, groups and attribute
 * groups. JAXB reads and writes the fields directly. The accessors add lazy list creation and
 * isSet checks, which tell an absent value from a present one.
 */
package gind.org.w3._2001.xmlschema;

import java.util.ArrayList;
import java.util.List;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "annotationOrSimpleTypeOrComplexType"
})
@XmlRootElement(name = "redefine")
public class GJaxbRedefine
    extends GJaxbOpenAttrs
{

    // One list keeps the children in document order. On read, the element name picks the class; on
    // write, the entry's class picks the element name. Entries should therefore be one of the five
    // listed classes, each of which maps to exactly one name.
    @XmlElements({
        @XmlElement(name = "annotation", type = GJaxbAnnotation.class),
        @XmlElement(name = "simpleType", type = GJaxbTopLevelSimpleType.class),
        @XmlElement(name = "complexType", type = GJaxbTopLevelComplexType.class),
        @XmlElement(name = "group", type = GJaxbNamedGroup.class),
        @XmlElement(name = "attributeGroup", type = GJaxbNamedAttributeGroup.class)
    })
    protected List<GJaxbOpenAttrs> annotationOrSimpleTypeOrComplexType;
    @XmlAttribute(name = "schemaLocation", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String schemaLocation;
    // Whitespace in the ID is collapsed on read, and XmlID registers the value so IDREF fields can
    // resolve to this object.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Creates the list on the first call and returns the live list, so callers add children
    // through it; there is no setter.
    public List<GJaxbOpenAttrs> getAnnotationOrSimpleTypeOrComplexType() {
        if (annotationOrSimpleTypeOrComplexType == null) {
            annotationOrSimpleTypeOrComplexType = new ArrayList<>();
        }
        return this.annotationOrSimpleTypeOrComplexType;
    }

    // An empty list counts as unset, the same as null.
    public boolean isSetAnnotationOrSimpleTypeOrComplexType() {
        return ((this.annotationOrSimpleTypeOrComplexType!= null)&&(!this.annotationOrSimpleTypeOrComplexType.isEmpty()));
    }

    // Sets the field to null. Lists obtained earlier no longer belong to this object, and the next
    // getter call starts a new empty list.
    public void unsetAnnotationOrSimpleTypeOrComplexType() {
        this.annotationOrSimpleTypeOrComplexType = null;
    }

    public String getSchemaLocation() {
        return schemaLocation;
    }

    public void setSchemaLocation(String value) {
        this.schemaLocation = value;
    }

    public boolean isSetSchemaLocation() {
        return (this.schemaLocation!= null);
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
