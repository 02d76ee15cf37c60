/*
 * Root binding for a whole schema document. Children sit in two lists that are written in order:
 * first include, import, redefine and annotation entries, then the top-level definitions.
 * Attributes cover the target namespace, version, default final and block sets, element and
 * attribute form defaults, an ID and xml:lang. Accessors create lists lazily, treat empty lists as
 * unset and report UNQUALIFIED when a form default is absent.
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
    "includeOrImportOrRedefine",
    "simpleTypeOrComplexTypeOrGroup"
})
@XmlRootElement(name = "schema")
public class GJaxbSchema
    extends GJaxbOpenAttrs
{

    // Heterogeneous list in document order; each listed class maps to one element name, so an
    // entry's class decides what is written.
    @XmlElements({
        @XmlElement(name = "include", type = GJaxbInclude.class),
        @XmlElement(name = "import", type = GJaxbImport.class),
        @XmlElement(name = "redefine", type = GJaxbRedefine.class),
        @XmlElement(name = "annotation", type = GJaxbAnnotation.class)
    })
    protected List<GJaxbOpenAttrs> includeOrImportOrRedefine;
    // Top-level definitions. Every entry here is written after every entry of
    // includeOrImportOrRedefine, whatever order they were added in.
    @XmlElements({
        @XmlElement(name = "simpleType", type = GJaxbTopLevelSimpleType.class),
        @XmlElement(name = "complexType", type = GJaxbTopLevelComplexType.class),
        @XmlElement(name = "group", type = GJaxbNamedGroup.class),
        @XmlElement(name = "attributeGroup", type = GJaxbNamedAttributeGroup.class),
        @XmlElement(name = "element", type = GJaxbTopLevelElement.class),
        @XmlElement(name = "attribute", type = GJaxbTopLevelAttribute.class),
        @XmlElement(name = "notation", type = GJaxbNotation.class),
        @XmlElement(name = "annotation", type = GJaxbAnnotation.class)
    })
    protected List<GJaxbOpenAttrs> simpleTypeOrComplexTypeOrGroup;
    // Null when the attribute is absent; the getter supplies no default.
    @XmlAttribute(name = "targetNamespace")
    @XmlSchemaType(name = "anyURI")
    protected String targetNamespace;
    // Collapsed on read: leading and trailing whitespace is trimmed and inner runs become one
    // space.
    @XmlAttribute(name = "version")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String version;
    // A list-typed attribute holds one whitespace-separated value; finalDefault="extension
    // restriction" reads as two entries.
    @XmlAttribute(name = "finalDefault")
    @XmlSchemaType(name = "fullDerivationSet")
    protected List<String> finalDefault;
    // Uses the same token-list form as finalDefault.
    @XmlAttribute(name = "blockDefault")
    @XmlSchemaType(name = "blockSet")
    protected List<String> blockDefault;
    @XmlAttribute(name = "attributeFormDefault")
    protected GJaxbFormChoice attributeFormDefault;
    @XmlAttribute(name = "elementFormDefault")
    protected GJaxbFormChoice elementFormDefault;
    // Collapsed and registered as an XML ID for IDREF resolution.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Bound to lang in the XML namespace, so it is written as xml:lang.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    // Created lazily; the live list is returned, so children are added to it directly.
    public List<GJaxbOpenAttrs> getIncludeOrImportOrRedefine() {
        if (includeOrImportOrRedefine == null) {
            includeOrImportOrRedefine = new ArrayList<>();
        }
        return this.includeOrImportOrRedefine;
    }

    public boolean isSetIncludeOrImportOrRedefine() {
        return ((this.includeOrImportOrRedefine!= null)&&(!this.includeOrImportOrRedefine.isEmpty()));
    }

    public void unsetIncludeOrImportOrRedefine() {
        this.includeOrImportOrRedefine = null;
    }

    public List<GJaxbOpenAttrs> getSimpleTypeOrComplexTypeOrGroup() {
        if (simpleTypeOrComplexTypeOrGroup == null) {
            simpleTypeOrComplexTypeOrGroup = new ArrayList<>();
        }
        return this.simpleTypeOrComplexTypeOrGroup;
    }

    public boolean isSetSimpleTypeOrComplexTypeOrGroup() {
        return ((this.simpleTypeOrComplexTypeOrGroup!= null)&&(!this.simpleTypeOrComplexTypeOrGroup.isEmpty()));
    }

    public void unsetSimpleTypeOrComplexTypeOrGroup() {
        this.simpleTypeOrComplexTypeOrGroup = null;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public void setTargetNamespace(String value) {
        this.targetNamespace = value;
    }

    public boolean isSetTargetNamespace() {
        return (this.targetNamespace!= null);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version!= null);
    }

    // Created lazily; each string is one token of the attribute value.
    public List<String> getFinalDefault() {
        if (finalDefault == null) {
            finalDefault = new ArrayList<>();
        }
        return this.finalDefault;
    }

    public boolean isSetFinalDefault() {
        return ((this.finalDefault!= null)&&(!this.finalDefault.isEmpty()));
    }

    public void unsetFinalDefault() {
        this.finalDefault = null;
    }

    public List<String> getBlockDefault() {
        if (blockDefault == null) {
            blockDefault = new ArrayList<>();
        }
        return this.blockDefault;
    }

    public boolean isSetBlockDefault() {
        return ((this.blockDefault!= null)&&(!this.blockDefault.isEmpty()));
    }

    public void unsetBlockDefault() {
        this.blockDefault = null;
    }

    // Returns UNQUALIFIED when the attribute is absent, so callers always get a value. Use
    // isSetAttributeFormDefault to learn whether the document stated it.
    public GJaxbFormChoice getAttributeFormDefault() {
        if (attributeFormDefault == null) {
            return GJaxbFormChoice.UNQUALIFIED;
        } else {
            return attributeFormDefault;
        }
    }

    // Passing null makes the getter report UNQUALIFIED again and leaves the attribute out on
    // write.
    public void setAttributeFormDefault(GJaxbFormChoice value) {
        this.attributeFormDefault = value;
    }

    public boolean isSetAttributeFormDefault() {
        return (this.attributeFormDefault!= null);
    }

    // Uses the same fallback as the attribute form: an absent value reads as UNQUALIFIED, and
    // isSetElementFormDefault shows whether it was stated.
    public GJaxbFormChoice getElementFormDefault() {
        if (elementFormDefault == null) {
            return GJaxbFormChoice.UNQUALIFIED;
        } else {
            return elementFormDefault;
        }
    }

    public void setElementFormDefault(GJaxbFormChoice value) {
        this.elementFormDefault = value;
    }

    public boolean isSetElementFormDefault() {
        return (this.elementFormDefault!= null);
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

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    public boolean isSetLang() {
        return (this.lang!= null);
    }

}
