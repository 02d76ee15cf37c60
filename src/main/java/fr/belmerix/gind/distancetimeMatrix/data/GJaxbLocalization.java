/*
 * JAXB binding of a localization element with an optional id, an optional name and a point. Each
 * property has a getter, a setter and an isSet test that holds when the field is not null.
 */
package fr.belmerix.gind.distancetimeMatrix.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A place: its id, its name and its point.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "point" })
@XmlRootElement(name = "localization")
public class GJaxbLocalization extends AbstractJaxbObject {

    protected String id;
    protected String name;
    // The required flag shapes only the generated schema. Unmarshalling does not fail when point
    // is missing, so getPoint can return null.
    @XmlElement(required = true)
    protected GJaxbPoint point;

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

    public GJaxbPoint getPoint() {
        return point;
    }

    public void setPoint(GJaxbPoint value) {
        this.point = value;
    }

    // False both for a localization read without a point and for one whose point was never set.
    public boolean isSetPoint() {
        return (this.point != null);
    }
}
