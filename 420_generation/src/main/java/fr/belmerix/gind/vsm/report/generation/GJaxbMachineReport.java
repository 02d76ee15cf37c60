/*
 * Holds one machine's figures for a report: a name plus four double values, bound by JAXB to the
 * root element "machineReport" and read and written straight from the fields in a fixed element
 * order. The getters and setters are plain field access. toString, equals, hashCode and copyTo
 * each walk the same five properties in the same order through a jaxb2-commons strategy object.
 * Each no-argument form supplies that library's default JAXB strategy and a null locator, then
 * delegates to the locator-aware form. clone creates a fresh instance through createNewInstance
 * and fills it through copyTo.
 */
package fr.belmerix.gind.vsm.report.generation;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * FIELD access makes JAXB read and write the fields directly rather than through the accessors.
 * propOrder fixes the order of the child elements in the XML, and JAXB rejects the class if a
 * mapped field is missing from this list, so a new field must be added here as well.
 */
@XmlRootElement(name = "machineReport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "busyRate",
    "availabilityRate",
    "stuckRate",
    "operationNumber"
})
public class GJaxbMachineReport
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // required only marks the element as mandatory in the binding; the field itself can still hold
    // null, which isSetName reports and copyTo handles.
    @XmlElement(required = true)
    protected String name;
    // The four numeric properties are primitives, so they default to 0.0 and can never be absent;
    // a value that was never set cannot be told apart from an explicit zero.
    protected double busyRate;
    protected double availabilityRate;
    protected double stuckRate;
    protected double operationNumber;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    // name is the only property here that can be unset; copyTo relies on this check to choose
    // between copying the value and clearing the target's field.
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the busyRate property.
     * 
     */
    public double getBusyRate() {
        return busyRate;
    }

    /**
     * Sets the value of the busyRate property.
     * 
     */
    public void setBusyRate(double value) {
        this.busyRate = value;
    }

    // Always true because the field is a primitive, so a value of 0.0 still counts as set.
    public boolean isSetBusyRate() {
        return true;
    }

    /**
     * Gets the value of the availabilityRate property.
     * 
     */
    public double getAvailabilityRate() {
        return availabilityRate;
    }

    /**
     * Sets the value of the availabilityRate property.
     * 
     */
    public void setAvailabilityRate(double value) {
        this.availabilityRate = value;
    }

    // Always true for the same reason as isSetBusyRate.
    public boolean isSetAvailabilityRate() {
        return true;
    }

    /**
     * Gets the value of the stuckRate property.
     * 
     */
    public double getStuckRate() {
        return stuckRate;
    }

    /**
     * Sets the value of the stuckRate property.
     * 
     */
    public void setStuckRate(double value) {
        this.stuckRate = value;
    }

    // Always true; the primitive field cannot hold an absent value.
    public boolean isSetStuckRate() {
        return true;
    }

    /**
     * Gets the value of the operationNumber property.
     * 
     */
    public double getOperationNumber() {
        return operationNumber;
    }

    /**
     * Sets the value of the operationNumber property.
     * 
     */
    public void setOperationNumber(double value) {
        this.operationNumber = value;
    }

    // Always true; this keeps the isSet methods uniform with isSetName.
    public boolean isSetOperationNumber() {
        return true;
    }

    // Uses a null locator, so no property path is recorded, and collects the output from append in
    // a fresh buffer.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The strategy writes the opening and closing around the field list, and the same buffer is
    // returned so that calls can be chained.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Fields are appended in propOrder order, and the strategy formats each one. A null name is
    // passed through to the strategy as it is, not skipped.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName);
        }
        {
            double theBusyRate;
            theBusyRate = this.getBusyRate();
            strategy.appendField(locator, this, "busyRate", buffer, theBusyRate);
        }
        {
            double theAvailabilityRate;
            theAvailabilityRate = this.getAvailabilityRate();
            strategy.appendField(locator, this, "availabilityRate", buffer, theAvailabilityRate);
        }
        {
            double theStuckRate;
            theStuckRate = this.getStuckRate();
            strategy.appendField(locator, this, "stuckRate", buffer, theStuckRate);
        }
        {
            double theOperationNumber;
            theOperationNumber = this.getOperationNumber();
            strategy.appendField(locator, this, "operationNumber", buffer, theOperationNumber);
        }
        return buffer;
    }

    // The instanceof test comes first, so null or an object of another class gives false before
    // any field is read. After the identity shortcut, the five fields are compared in order, and
    // the method returns false at the first field the strategy reports as different.
    // LocatorUtils.property extends each locator with the property name and value, so the strategy
    // can tell which field it is comparing.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof GJaxbMachineReport)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbMachineReport that = ((GJaxbMachineReport) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName)) {
                return false;
            }
        }
        {
            double lhsBusyRate;
            lhsBusyRate = this.getBusyRate();
            double rhsBusyRate;
            rhsBusyRate = that.getBusyRate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "busyRate", lhsBusyRate), LocatorUtils.property(thatLocator, "busyRate", rhsBusyRate), lhsBusyRate, rhsBusyRate)) {
                return false;
            }
        }
        {
            double lhsAvailabilityRate;
            lhsAvailabilityRate = this.getAvailabilityRate();
            double rhsAvailabilityRate;
            rhsAvailabilityRate = that.getAvailabilityRate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "availabilityRate", lhsAvailabilityRate), LocatorUtils.property(thatLocator, "availabilityRate", rhsAvailabilityRate), lhsAvailabilityRate, rhsAvailabilityRate)) {
                return false;
            }
        }
        {
            double lhsStuckRate;
            lhsStuckRate = this.getStuckRate();
            double rhsStuckRate;
            rhsStuckRate = that.getStuckRate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stuckRate", lhsStuckRate), LocatorUtils.property(thatLocator, "stuckRate", rhsStuckRate), lhsStuckRate, rhsStuckRate)) {
                return false;
            }
        }
        {
            double lhsOperationNumber;
            lhsOperationNumber = this.getOperationNumber();
            double rhsOperationNumber;
            rhsOperationNumber = that.getOperationNumber();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "operationNumber", lhsOperationNumber), LocatorUtils.property(thatLocator, "operationNumber", rhsOperationNumber), lhsOperationNumber, rhsOperationNumber)) {
                return false;
            }
        }
        return true;
    }

    // Delegates with null locators and the default JAXB equals strategy, so it matches the fields
    // that hashCode uses.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and folds each field into the running value through the strategy. The order
    // therefore matters: the same values hashed in a different order can give a different result.
    // equals and hashCode must keep the same field list so that equal objects hash alike.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String theName;
            theName = this.getName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName);
        }
        {
            double theBusyRate;
            theBusyRate = this.getBusyRate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "busyRate", theBusyRate), currentHashCode, theBusyRate);
        }
        {
            double theAvailabilityRate;
            theAvailabilityRate = this.getAvailabilityRate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "availabilityRate", theAvailabilityRate), currentHashCode, theAvailabilityRate);
        }
        {
            double theStuckRate;
            theStuckRate = this.getStuckRate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stuckRate", theStuckRate), currentHashCode, theStuckRate);
        }
        {
            double theOperationNumber;
            theOperationNumber = this.getOperationNumber();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "operationNumber", theOperationNumber), currentHashCode, theOperationNumber);
        }
        return currentHashCode;
    }

    // Uses the default JAXB hash strategy with a null locator, which pairs with equals(Object).
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Does not call Object.clone, so no CloneNotSupportedException can arise. The copy comes from
    // createNewInstance and is filled field by field through copyTo with the default strategy.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A null target is replaced by a new instance. A target that is not a GJaxbMachineReport is
    // returned untouched; for example, copyTo(null, "x", strategy) returns "x" with nothing
    // copied.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbMachineReport) {
            final GJaxbMachineReport copy = ((GJaxbMachineReport) draftCopy);
            // When the source name is null, the target's field is set to null directly. This way a
            // reused target does not keep its own earlier name.
            if (this.isSetName()) {
                String sourceName;
                sourceName = this.getName();
                String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName));
                copy.setName(copyName);
            } else {
                copy.name = null;
            }
            {
                // The numeric fields are always copied, since they are always set, and each value
                // goes through the strategy with its own locator.
                double sourceBusyRate;
                sourceBusyRate = this.getBusyRate();
                double copyBusyRate = strategy.copy(LocatorUtils.property(locator, "busyRate", sourceBusyRate), sourceBusyRate);
                copy.setBusyRate(copyBusyRate);
            }
            {
                double sourceAvailabilityRate;
                sourceAvailabilityRate = this.getAvailabilityRate();
                double copyAvailabilityRate = strategy.copy(LocatorUtils.property(locator, "availabilityRate", sourceAvailabilityRate), sourceAvailabilityRate);
                copy.setAvailabilityRate(copyAvailabilityRate);
            }
            {
                double sourceStuckRate;
                sourceStuckRate = this.getStuckRate();
                double copyStuckRate = strategy.copy(LocatorUtils.property(locator, "stuckRate", sourceStuckRate), sourceStuckRate);
                copy.setStuckRate(copyStuckRate);
            }
            {
                double sourceOperationNumber;
                sourceOperationNumber = this.getOperationNumber();
                double copyOperationNumber = strategy.copy(LocatorUtils.property(locator, "operationNumber", sourceOperationNumber), sourceOperationNumber);
                copy.setOperationNumber(copyOperationNumber);
            }
        }
        // Returns the object that was filled, or the untouched target when its type did not match.
        return draftCopy;
    }

    // clone and copyTo with a null target both get their new object from this factory, so a
    // subclass that overrides it receives copies of its own type.
    public Object createNewInstance() {
        return new GJaxbMachineReport();
    }

}
