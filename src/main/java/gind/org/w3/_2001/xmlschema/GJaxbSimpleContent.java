/*
 * Binds a simpleContent element, which holds a restriction or an extension of a simple base. The
 * two fields are independent, and a non-null restriction is written before a non-null extension.
 */
package gind.org.w3._2001.xmlschema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "restriction",
    "extension"
})
@XmlRootElement(name = "simpleContent")
public class GJaxbSimpleContent
    extends GJaxbAnnotated
{

    // Setting one field does not clear the other; check isSetRestriction and isSetExtension to see
    // which derivation is present.
    protected GJaxbSimpleRestrictionType restriction;
    protected GJaxbSimpleExtensionType extension;

    public GJaxbSimpleRestrictionType getRestriction() {
        return restriction;
    }

    public void setRestriction(GJaxbSimpleRestrictionType value) {
        this.restriction = value;
    }

    public boolean isSetRestriction() {
        return (this.restriction!= null);
    }

    public GJaxbSimpleExtensionType getExtension() {
        return extension;
    }

    public void setExtension(GJaxbSimpleExtensionType value) {
        this.extension = value;
    }

    public boolean isSetExtension() {
        return (this.extension!= null);
    }

}
