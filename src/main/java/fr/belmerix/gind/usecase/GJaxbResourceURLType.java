/*
 * A project resource bound by JAXB with field access, written as name, type, url, selected,
 * disabled and status. The @XmlSeeAlso entry adds GJaxbModelURLType to the same JAXB context, so a
 * resource can be that subtype and be read back as such. Reference fields have isSet methods
 * checking for null; the two booleans have none.
 */
package fr.belmerix.gind.usecase;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;


/**
 * A resource of a project: its name (the file name without its extension), its type, its URL
 * and whether it is selected, disabled (always loaded) or frozen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceURLType", propOrder = {
    "name",
    "type",
    "url",
    "selected",
    "disabled",
    "status"
})
@XmlSeeAlso({
    // Without this, a context built from this class alone would not know the model subtype.
    GJaxbModelURLType.class
})
public class GJaxbResourceURLType
    extends AbstractJaxbObject
{

    protected String name;
    // Written as the enum constant's name, and read back through its valueOf.
    protected GJaxbResourceType type;
    protected String url;
    // Primitive, so it defaults to false and always has a value to write.
    protected boolean selected;
    protected boolean disabled;
    // The status type comes from the generic model package; null leaves the element out.
    protected GJaxbStatusType status;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public GJaxbResourceType getType() {
        return type;
    }

    public void setType(GJaxbResourceType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public boolean isSetUrl() {
        return (this.url!= null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean value) {
        this.disabled = value;
    }

    public GJaxbStatusType getStatus() {
        return status;
    }

    public void setStatus(GJaxbStatusType value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status!= null);
    }

}
