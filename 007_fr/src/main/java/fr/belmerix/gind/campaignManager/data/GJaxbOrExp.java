/*
 * Represents a logical OR of two GJaxbExpression operands, bound to the orExp element, with
 * expLeft written before expRight. Both sides are held by reference and are set through their
 * setters.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"expLeft", "expRight"})
@XmlRootElement(name = "orExp")
public class GJaxbOrExp extends AbstractJaxbObject {

    // Required for the schema but null until set. Check isSetExpLeft and isSetExpRight before
    // walking either side.
    @XmlElement(required = true)
    protected GJaxbExpression expLeft;
    @XmlElement(required = true)
    protected GJaxbExpression expRight;

    public GJaxbExpression getExpLeft() {
        return expLeft;
    }

    public void setExpLeft(GJaxbExpression value) {
        this.expLeft = value;
    }

    public boolean isSetExpLeft() {
        return (this.expLeft!= null);
    }

    public GJaxbExpression getExpRight() {
        return expRight;
    }

    public void setExpRight(GJaxbExpression value) {
        this.expRight = value;
    }

    public boolean isSetExpRight() {
        return (this.expRight!= null);
    }

}
