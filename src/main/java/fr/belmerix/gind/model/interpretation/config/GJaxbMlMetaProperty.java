/*
 * Holds a name and an optional type string for a machine-learning meta property, bound as the root
 * element mlMetaProperty.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "type"})
@XmlRootElement(name = "mlMetaProperty")
public class GJaxbMlMetaProperty extends AbstractJaxbObject {

    // Required in the XML contract, but the setter still stores null.
    @XmlElement(required = true)
    protected String name;
    // Free-form; no set of allowed type values is checked here.
    protected String type;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // False only when no type was given.
    public boolean isSetType() {
        return (this.type != null);
    }
}
