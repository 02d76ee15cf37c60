/*
 * Models one mapping "source" element bound by JAXB, holding three optional strings (a column
 * name, a constant and a function), each of which counts as absent while null. Every property has
 * a getter, a setter and an isSet test that checks for non-null. The no-argument toString, equals,
 * hashCode and copyTo methods pick the matching jaxb2-basics strategy singleton and call their
 * locator-taking overloads with a null locator. Those overloads visit the fields in the order
 * columnName, constant, function, and pass each field's isSet flag to the strategy. clone and
 * copyTo get a fresh target from createNewInstance.
 */
package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.Equals2;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy2;
import org.jvnet.jaxb2_commons.lang.HashCode2;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * Field access means JAXB reads and writes the three fields directly, bypassing the setters. The
 * propOrder fixes the order of the child elements when marshalling. The empty type name makes the
 * type anonymous, carried only by the root element "source".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "columnName",
    "constant",
    "function"
})
@XmlRootElement(name = "source")
public class GJaxbSource
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // A null field means the element is absent. Nothing here stops more than one of the three from
    // being set at once.
    protected String columnName;
    protected String constant;
    protected String function;

    /**
     * Gets the value of the columnName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * Sets the value of the columnName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColumnName(String value) {
        this.columnName = value;
    }

    /**
     * Returns true if the columnName property is set, false otherwise.
     * 
     */
    public boolean isSetColumnName() {
        return (this.columnName!= null);
    }

    /**
     * Gets the value of the constant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstant() {
        return constant;
    }

    /**
     * Sets the value of the constant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConstant(String value) {
        this.constant = value;
    }

    /**
     * Returns true if the constant property is set, false otherwise.
     * 
     */
    public boolean isSetConstant() {
        return (this.constant!= null);
    }

    /**
     * Gets the value of the function property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFunction() {
        return function;
    }

    /**
     * Sets the value of the function property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFunction(String value) {
        this.function = value;
    }

    /**
     * Returns true if the function property is set, false otherwise.
     * 
     */
    public boolean isSetFunction() {
        return (this.function!= null);
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // Passing a null locator marks this object as the root of the printed path. The strategy
        // decides the start and end markers and the field format.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    /**
     * Appends a String representation of the contents of this type to the 'buffer' parameter passed in.
     * 
     */
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Each field goes to the strategy together with its isSet flag, so the strategy can choose how
    // to print an unset field rather than just showing null.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theColumnName;
            theColumnName = this.getColumnName();
            strategy.appendField(locator, this, "columnName", buffer, theColumnName, (this.isSetColumnName()));
        }
        {
            String theConstant;
            theConstant = this.getConstant();
            strategy.appendField(locator, this, "constant", buffer, theConstant, (this.isSetConstant()));
        }
        {
            String theFunction;
            theFunction = this.getFunction();
            strategy.appendField(locator, this, "function", buffer, theFunction, (this.isSetFunction()));
        }
        return buffer;
    }

    /**
     * Compares this instance with another object of the same class for equality.
     * 
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The check compares exact runtime classes, so a subclass instance never equals a plain
        // GJaxbSource, even with equal fields. A null argument returns false before any field is
        // read.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbSource that = ((GJaxbSource) object);
        {
            String lhsColumnName;
            lhsColumnName = this.getColumnName();
            String rhsColumnName;
            rhsColumnName = that.getColumnName();
            // The strategy compares the two values and their isSet flags under locators naming the
            // property. The method returns false at the first mismatch, checking columnName, then
            // constant, then function.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "columnName", lhsColumnName), LocatorUtils.property(thatLocator, "columnName", rhsColumnName), lhsColumnName, rhsColumnName, (this.isSetColumnName()), (that.isSetColumnName()))) {
                return false;
            }
        }
        {
            String lhsConstant;
            lhsConstant = this.getConstant();
            String rhsConstant;
            rhsConstant = that.getConstant();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "constant", lhsConstant), LocatorUtils.property(thatLocator, "constant", rhsConstant), lhsConstant, rhsConstant, (this.isSetConstant()), (that.isSetConstant()))) {
                return false;
            }
        }
        {
            String lhsFunction;
            lhsFunction = this.getFunction();
            String rhsFunction;
            rhsFunction = that.getFunction();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "function", lhsFunction), LocatorUtils.property(thatLocator, "function", rhsFunction), lhsFunction, rhsFunction, (this.isSetFunction()), (that.isSetFunction()))) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Null locators start both comparison paths at the root. This is the overload that
        // collections and other callers use.
        return equals(null, null, object, strategy);
    }

    /**
     * Computes a hash code for the current instance of this class.
     * 
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The hash starts at 1, and each field is folded into the running value through the
        // strategy. Changing the field order therefore changes the result. It covers the same
        // three fields that equals compares, which keeps the two consistent.
        int currentHashCode = 1;
        {
            String theColumnName;
            theColumnName = this.getColumnName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "columnName", theColumnName), currentHashCode, theColumnName, (this.isSetColumnName()));
        }
        {
            String theConstant;
            theConstant = this.getConstant();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "constant", theConstant), currentHashCode, theConstant, (this.isSetConstant()));
        }
        {
            String theFunction;
            theFunction = this.getFunction();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "function", theFunction), currentHashCode, theFunction, (this.isSetFunction()));
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Uses the shared hash strategy with a null root locator, matching how equals(Object)
        // picks its strategy.
        return this.hashCode(null, strategy);
    }

    /**
     * Implementation of the Cloneable.clone() method.
     * 
     */
    public Object clone() {
        // Does not call Object.clone; it copies into whatever createNewInstance returns, so a
        // subclass that overrides that factory gets a copy of its own type.
        return copyTo(createNewInstance());
    }

    /**
     * Copies the state of the current instance to the object passed into this method.
     * 
     */
    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target gets a new instance. A target that is not a GJaxbSource skips every field
        // block and is returned unchanged.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbSource) {
            final GJaxbSource copy = ((GJaxbSource) draftCopy);
            {
                Boolean shouldbeCopiedAndSetproperty;
                // The strategy returns a three-way Boolean. TRUE copies the value, FALSE clears
                // the target field, and null leaves the target's existing value untouched.
                shouldbeCopiedAndSetproperty = strategy.shouldBeCopiedAndSet(locator, (this.isSetColumnName()));
                if (shouldbeCopiedAndSetproperty == Boolean.TRUE) {
                    String sourceproperty;
                    String sourceColumnName;
                    sourceColumnName = this.getColumnName();
                    // The strategy's copy returns Object, so the result is cast back to String
                    // before it is stored through the setter.
                    sourceproperty = ((String) strategy.copy(LocatorUtils.property(locator, "columnName", sourceColumnName), sourceColumnName, (this.isSetColumnName())));
                    copy.setColumnName(sourceproperty);
                } else {
                    if (shouldbeCopiedAndSetproperty == Boolean.FALSE) {
                        // The field is written directly here instead of through the setter. For
                        // example, copying an instance whose columnName is null can leave the
                        // target with columnName null when the strategy answers FALSE.
                        copy.columnName = null;
                    }
                }
            }
            {
                Boolean shouldbeCopiedAndSetproperty;
                shouldbeCopiedAndSetproperty = strategy.shouldBeCopiedAndSet(locator, (this.isSetConstant()));
                if (shouldbeCopiedAndSetproperty == Boolean.TRUE) {
                    String sourceproperty;
                    String sourceConstant;
                    sourceConstant = this.getConstant();
                    // Same pattern as columnName: the constant is copied through the strategy only
                    // when the strategy asks for it, under a locator named "constant".
                    sourceproperty = ((String) strategy.copy(LocatorUtils.property(locator, "constant", sourceConstant), sourceConstant, (this.isSetConstant())));
                    copy.setConstant(sourceproperty);
                } else {
                    if (shouldbeCopiedAndSetproperty == Boolean.FALSE) {
                        copy.constant = null;
                    }
                }
            }
            {
                Boolean shouldbeCopiedAndSetproperty;
                shouldbeCopiedAndSetproperty = strategy.shouldBeCopiedAndSet(locator, (this.isSetFunction()));
                if (shouldbeCopiedAndSetproperty == Boolean.TRUE) {
                    String sourceproperty;
                    String sourceFunction;
                    sourceFunction = this.getFunction();
                    // The function value is copied last, under a locator named "function".
                    // Whichever fields the strategy skipped keep whatever the target held before.
                    sourceproperty = ((String) strategy.copy(LocatorUtils.property(locator, "function", sourceFunction), sourceFunction, (this.isSetFunction())));
                    copy.setFunction(sourceproperty);
                } else {
                    if (shouldbeCopiedAndSetproperty == Boolean.FALSE) {
                        copy.function = null;
                    }
                }
            }
        }
        // Returns the target it was given, or the new instance, so callers that passed null must
        // use this return value.
        return draftCopy;
    }

    // Factory used by clone and by copyTo when no target is given. Subclasses override it so
    // copies keep their runtime type.
    public Object createNewInstance() {
        return new GJaxbSource();
    }

}
