/*
 * JAXB element holding two strings, id then name, mapped by field access. Both are marked
 * required, but only in the schema. The setters still accept null, and isSetId and isSetName
 * report whether each value is non-null.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A monitorable activity of a workflow, by the id and name of its node.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "name"})
@XmlRootElement(name = "activityInformation")
public class GJaxbActivityInformation extends AbstractJaxbObject {

    // Required only for the schema; nothing in this class stops it from being null.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }
}
