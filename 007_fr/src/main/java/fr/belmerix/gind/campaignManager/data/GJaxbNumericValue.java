/*
 * Holds a number as an Integer, a Double, both or neither, mapped as the numericValue XML type for
 * use inside other elements. Each part is boxed so that null marks it absent.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "numericValue", propOrder = {"valueInt", "valueDouble"})
public class GJaxbNumericValue extends AbstractJaxbObject {

    // Both fields can be set at once, or neither. Readers check isSet on each before choosing
    // which one to use.
    protected Integer valueInt;
    protected Double valueDouble;

    public Integer getValueInt() {
        return valueInt;
    }

    public void setValueInt(Integer value) {
        this.valueInt = value;
    }

    public boolean isSetValueInt() {
        return (this.valueInt!= null);
    }

    public Double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(Double value) {
        this.valueDouble = value;
    }

    public boolean isSetValueDouble() {
        return (this.valueDouble!= null);
    }

}
