/*
 * Binds the XML Schema notation element: a required name plus optional public and system
 * identifiers, each stored as a string with get, set and isSet methods.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "notation")
public class GJaxbNotation
    extends GJaxbAnnotated
{

    /**
     * Whitespace is collapsed on unmarshal, so the stored name has no leading, trailing or
     * repeated spaces.
     */
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String name;
    /**
     * Named _public because public is a Java keyword; its value is collapsed in the same way as
     * the name.
     */
    @XmlAttribute(name = "public")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "public")
    protected String _public;
    /**
     * Unlike the other two, the system identifier has no whitespace adapter and is kept exactly as
     * read.
     */
    @XmlAttribute(name = "system")
    @XmlSchemaType(name = "anyURI")
    protected String system;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getPublic() {
        return _public;
    }

    public void setPublic(String value) {
        this._public = value;
    }

    public boolean isSetPublic() {
        return (this._public!= null);
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String value) {
        this.system = value;
    }

    public boolean isSetSystem() {
        return (this.system!= null);
    }

}
