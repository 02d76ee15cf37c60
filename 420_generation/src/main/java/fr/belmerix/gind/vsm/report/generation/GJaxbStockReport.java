/*
 * Holds one stock entry of a generated report: the root element stockReport with a name and four
 * double statistics. JAXB binds it by direct field access, writing elements in the fixed order
 * name, averageQuantity, waitingTime, maxQuantity, maxTime. VSMReportGenerator fills instances
 * through the setters, and ObjectFactory can also create them. equals, hashCode, toString and
 * clone all delegate to the jaxb2_commons JAXB strategy classes, visiting the same five fields in
 * the same order with null locators at the top level. clone and the one-argument copyTo both end
 * in the three-argument copyTo, which fills either a supplied target or a fresh instance from
 * createNewInstance.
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
 * 
 *       <p>
 *       Java class for anonymous complex type.
 *       <p>
 *       The following schema fragment specifies the expected
 *       content contained within this class.
 * 
 *       <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}name"/>
 *         &lt;element ref="{}averageQuantity"/>
 *         &lt;element ref="{}waitingTime"/>
 *         &lt;element ref="{}maxQuantity"/>
 *         &lt;element ref="{}maxTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "averageQuantity", "waitingTime", "maxQuantity", "maxTime" })
@XmlRootElement(name = "stockReport")
public class GJaxbStockReport extends AbstractJaxbObject implements Cloneable, CopyTo, Equals, HashCode, ToString {

    // name is the only required element and the only field that can be null; the four doubles are
    // primitives, so they default to 0.0 and are always written.
    @XmlElement(required = true)
    protected String name;
    // With field access JAXB reads and writes these fields directly, so getters and setters play
    // no part in marshalling; no range is enforced, so negative, NaN or infinite values are kept
    // as given.
    protected double averageQuantity;
    protected double waitingTime;
    protected double maxQuantity;
    protected double maxTime;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        // Accepts null, which makes isSetName false and leads copyTo to clear the name on the
        // copy.
        this.name = value;
    }

    /**
     * Checks whether the name property is set.
     * 
     * @return true if the name is not null
     * 
     */
    public boolean isSetName() {
        // Only null counts as unset; copyTo relies on this to decide between copying the name and
        // nulling it on the target.
        return (this.name!= null);
    }

    /**
     * Gets the value of the averageQuantity property.
     * 
     */
    public double getAverageQuantity() {
        return averageQuantity;
    }

    /**
     * Sets the value of the averageQuantity property.
     * 
     */
    public void setAverageQuantity(double value) {
        this.averageQuantity = value;
    }

    /**
     * Checks whether the averageQuantity property is set; always true.
     * 
     */
    public boolean isSetAverageQuantity() {
        // A primitive double cannot be absent, so there is nothing to test; a value never assigned
        // reads as 0.0 and still counts as set.
        return true;
    }

    /**
     * Gets the value of the waitingTime property.
     * 
     */
    public double getWaitingTime() {
        return waitingTime;
    }

    /**
     * Sets the value of the waitingTime property.
     * 
     */
    public void setWaitingTime(double value) {
        this.waitingTime = value;
    }

    /**
     * Checks whether the waitingTime property is set; always true.
     * 
     */
    public boolean isSetWaitingTime() {
        return true;
    }

    /**
     * Gets the value of the maxQuantity property.
     * 
     */
    public double getMaxQuantity() {
        return maxQuantity;
    }

    /**
     * Sets the value of the maxQuantity property.
     * 
     */
    public void setMaxQuantity(double value) {
        this.maxQuantity = value;
    }

    /**
     * Checks whether the maxQuantity property is set; always true.
     * 
     */
    public boolean isSetMaxQuantity() {
        return true;
    }

    /**
     * Gets the value of the maxTime property.
     * 
     */
    public double getMaxTime() {
        return maxTime;
    }

    /**
     * Sets the value of the maxTime property.
     * 
     */
    public void setMaxTime(double value) {
        this.maxTime = value;
    }

    /**
     * Checks whether the maxTime property is set; always true.
     * 
     */
    public boolean isSetMaxTime() {
        // copyTo copies the four doubles unconditionally and does not consult any of these isSet
        // methods for them.
        return true;
    }

    @Override
    public String toString() {
        // Uses the shared JAXBToStringStrategy with a null locator, so the text layout is whatever
        // that strategy produces for the start marker, the five fields and the end marker.
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        this.append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        // Start and end markers wrap the field output; the same buffer that was passed in is
        // returned to the caller.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends the five fields in schema order, reading each through its getter; a null name is
    // handed to the strategy as is.
    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName);
        }
        {
            double theAverageQuantity;
            theAverageQuantity = this.getAverageQuantity();
            strategy.appendField(locator, this, "averageQuantity", buffer, theAverageQuantity);
        }
        {
            double theWaitingTime;
            theWaitingTime = this.getWaitingTime();
            strategy.appendField(locator, this, "waitingTime", buffer, theWaitingTime);
        }
        {
            double theMaxQuantity;
            theMaxQuantity = this.getMaxQuantity();
            strategy.appendField(locator, this, "maxQuantity", buffer, theMaxQuantity);
        }
        {
            double theMaxTime;
            theMaxTime = this.getMaxTime();
            strategy.appendField(locator, this, "maxTime", buffer, theMaxTime);
        }
        return buffer;
    }

    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // Runs before the identity check, so null or an object of another class is unequal; a
        // subclass instance passes this test and is compared field by field.
        if (!(object instanceof GJaxbStockReport)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbStockReport that = ((GJaxbStockReport) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            // Fields are compared in schema order, and the first difference returns false at once;
            // the locators built here record the property path handed to the strategy.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName)) {
                return false;
            }
        }
        {
            double lhsAverageQuantity;
            lhsAverageQuantity = this.getAverageQuantity();
            double rhsAverageQuantity;
            rhsAverageQuantity = that.getAverageQuantity();
            // Doubles are compared through the strategy rather than with ==, so how NaN or 0.0
            // against -0.0 compare depends on JAXBEqualsStrategy.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "averageQuantity", lhsAverageQuantity), LocatorUtils.property(thatLocator, "averageQuantity", rhsAverageQuantity), lhsAverageQuantity, rhsAverageQuantity)) {
                return false;
            }
        }
        {
            double lhsWaitingTime;
            lhsWaitingTime = this.getWaitingTime();
            double rhsWaitingTime;
            rhsWaitingTime = that.getWaitingTime();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "waitingTime", lhsWaitingTime), LocatorUtils.property(thatLocator, "waitingTime", rhsWaitingTime), lhsWaitingTime, rhsWaitingTime)) {
                return false;
            }
        }
        {
            double lhsMaxQuantity;
            lhsMaxQuantity = this.getMaxQuantity();
            double rhsMaxQuantity;
            rhsMaxQuantity = that.getMaxQuantity();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "maxQuantity", lhsMaxQuantity), LocatorUtils.property(thatLocator, "maxQuantity", rhsMaxQuantity), lhsMaxQuantity, rhsMaxQuantity)) {
                return false;
            }
        }
        {
            double lhsMaxTime;
            lhsMaxTime = this.getMaxTime();
            double rhsMaxTime;
            rhsMaxTime = that.getMaxTime();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "maxTime", lhsMaxTime), LocatorUtils.property(thatLocator, "maxTime", rhsMaxTime), lhsMaxTime, rhsMaxTime)) {
                return false;
            }
        }
        // Reached only when all five fields matched.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        // Top-level entry point with null locators, using the JAXB equals strategy over the same
        // five fields that hashCode folds in.
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Starts at 1 and folds each field into the running value in schema order, so reordering
        // these blocks changes the hash values produced.
        int currentHashCode = 1;
        {
            String theName;
            theName = this.getName();
            // A null name is passed to the strategy rather than skipped, so unnamed reports still
            // get a defined hash.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName);
        }
        {
            double theAverageQuantity;
            theAverageQuantity = this.getAverageQuantity();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "averageQuantity", theAverageQuantity), currentHashCode, theAverageQuantity);
        }
        {
            double theWaitingTime;
            theWaitingTime = this.getWaitingTime();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "waitingTime", theWaitingTime), currentHashCode, theWaitingTime);
        }
        {
            double theMaxQuantity;
            theMaxQuantity = this.getMaxQuantity();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "maxQuantity", theMaxQuantity), currentHashCode, theMaxQuantity);
        }
        {
            double theMaxTime;
            theMaxTime = this.getMaxTime();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "maxTime", theMaxTime), currentHashCode, theMaxTime);
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public Object clone() {
        // Does not use Object.clone; a new instance from createNewInstance is filled by copyTo and
        // returned.
        return copyTo(createNewInstance());
    }

    @Override
    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        // Uses the shared JAXBCopyStrategy with a null locator; target may be null, in which case
        // copyTo creates a new instance.
        return copyTo(null, target, strategy);
    }

    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a fresh GJaxbStockReport; a supplied target is filled in place, so
        // its old values are overwritten.
        final Object draftCopy = ((target == null)?createNewInstance(): target);
        // A target of any other type is returned untouched, with nothing copied into it.
        if (draftCopy instanceof GJaxbStockReport) {
            final GJaxbStockReport copy = ((GJaxbStockReport) draftCopy);
            if (this.isSetName()) {
                String sourceName;
                sourceName = this.getName();
                String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName));
                copy.setName(copyName);
            } else {
                // Cleared explicitly so a reused target does not keep its previous name when the
                // source has none.
                copy.name = null;
            }
            double sourceAverageQuantity;
            sourceAverageQuantity = this.getAverageQuantity();
            // Each double goes through the strategy and is then set, with no isSet check, so every
            // double on the target is overwritten.
            double copyAverageQuantity = strategy.copy(LocatorUtils.property(locator, "averageQuantity", sourceAverageQuantity), sourceAverageQuantity);
            copy.setAverageQuantity(copyAverageQuantity);
            double sourceWaitingTime;
            sourceWaitingTime = this.getWaitingTime();
            double copyWaitingTime = strategy.copy(LocatorUtils.property(locator, "waitingTime", sourceWaitingTime), sourceWaitingTime);
            copy.setWaitingTime(copyWaitingTime);
            double sourceMaxQuantity;
            sourceMaxQuantity = this.getMaxQuantity();
            double copyMaxQuantity = strategy.copy(LocatorUtils.property(locator, "maxQuantity", sourceMaxQuantity), sourceMaxQuantity);
            copy.setMaxQuantity(copyMaxQuantity);
            double sourceMaxTime;
            sourceMaxTime = this.getMaxTime();
            double copyMaxTime = strategy.copy(LocatorUtils.property(locator, "maxTime", sourceMaxTime), sourceMaxTime);
            copy.setMaxTime(copyMaxTime);
        }
        // Returns the object actually used: the new instance, the filled target, or an untouched
        // target of another type.
        return draftCopy;
    }

    @Override
    public Object createNewInstance() {
        // Used by clone and by copyTo when no target is given; a subclass that does not override
        // it gets clones of this class rather than its own.
        return new GJaxbStockReport();
    }

}
