/*
 * Binds the complexContent element: at most one restriction child and one extension child, plus an
 * optional mixed flag.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "restriction",
    "extension"
})
@XmlRootElement(name = "complexContent")
public class GJaxbComplexContent
    extends GJaxbAnnotated
{

    // Written before extension when both are set, as propOrder requires.
    protected GJaxbComplexRestrictionType restriction;
    protected GJaxbExtensionType extension;
    @XmlAttribute(name = "mixed")
    protected Boolean mixed;

    public GJaxbComplexRestrictionType getRestriction() {
        return restriction;
    }

    public void setRestriction(GJaxbComplexRestrictionType value) {
        this.restriction = value;
    }

    public boolean isSetRestriction() {
        return (this.restriction!= null);
    }

    public GJaxbExtensionType getExtension() {
        return extension;
    }

    public void setExtension(GJaxbExtensionType value) {
        this.extension = value;
    }

    public boolean isSetExtension() {
        return (this.extension!= null);
    }

    // Reports false when the attribute is absent; isSetMixed tells an explicit false from no
    // attribute.
    public boolean isMixed() {
        if (mixed == null) {
            return false;
        }
        return mixed;
    }

    // Takes a primitive, so the flag cannot be cleared through this setter; in this class only
    // unsetMixed returns it to absent.
    public void setMixed(boolean value) {
        this.mixed = value;
    }

    public boolean isSetMixed() {
        return (this.mixed!= null);
    }

    public void unsetMixed() {
        this.mixed = null;
    }

}
