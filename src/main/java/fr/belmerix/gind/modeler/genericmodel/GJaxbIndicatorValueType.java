package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indicatorValueType", propOrder = {
    "theoricValue",
    "simulatedValue"
})
public class GJaxbIndicatorValueType
    extends AbstractJaxbObject
    implements Cloneable
{

    protected GJaxbTheoricValue theoricValue;
    protected GJaxbSimulatedValue simulatedValue;

    /**
     * Gets the value of the theoricValue property.
     */
    public GJaxbTheoricValue getTheoricValue() {
        return theoricValue;
    }

    /**
     * Sets the value of the theoricValue property.
     */
    public void setTheoricValue(GJaxbTheoricValue value) {
        this.theoricValue = value;
    }

    public boolean isSetTheoricValue() {
        return (this.theoricValue!= null);
    }

    /**
     * Gets the value of the simulatedValue property.
     */
    public GJaxbSimulatedValue getSimulatedValue() {
        return simulatedValue;
    }

    /**
     * Sets the value of the simulatedValue property.
     */
    public void setSimulatedValue(GJaxbSimulatedValue value) {
        this.simulatedValue = value;
    }

    public boolean isSetSimulatedValue() {
        return (this.simulatedValue!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbIndicatorValueType copy;
        try {
            copy = ((GJaxbIndicatorValueType) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.theoricValue = (this.theoricValue == null) ? null : ((GJaxbTheoricValue) this.theoricValue.clone());
        copy.simulatedValue = (this.simulatedValue == null) ? null : ((GJaxbSimulatedValue) this.simulatedValue.clone());
        return copy;
    }

}
