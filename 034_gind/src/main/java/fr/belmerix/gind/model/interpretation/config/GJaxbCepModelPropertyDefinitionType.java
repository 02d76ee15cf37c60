/*
 * Binds one model property to XML as name, valueExpression and index elements, in that order, with
 * fields mapped directly.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepModelPropertyDefinitionType", propOrder = {"name", "valueExpression", "index"})
public class GJaxbCepModelPropertyDefinitionType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String valueExpression;
    // Primitive int, so an absent index element leaves it at 0 and it can never be null.
    protected int index;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getValueExpression() {
        return valueExpression;
    }

    public void setValueExpression(String value) {
        this.valueExpression = value;
    }

    public boolean isSetValueExpression() {
        return (this.valueExpression != null);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    // Always true because the primitive field has no unset state, so it cannot tell an absent
    // index from an explicit 0.
    public boolean isSetIndex() {
        return true;
    }

}
