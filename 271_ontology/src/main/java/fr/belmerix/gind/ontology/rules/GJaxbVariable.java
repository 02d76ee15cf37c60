/*
 * Binds the XML element variable: three strings, value, nameOfConcept and namespaceOfConcept, that
 * JAXB reads and writes directly from the fields in propOrder order. GJaxbProperty holds one of
 * these and hands it to its strategies when describing, comparing, hashing or copying itself. Each
 * operation here has a no-argument entry that picks the shared JAXB strategy with a null root
 * locator. It also has a strategy-driven form that visits the three fields in a fixed order.
 */
package fr.belmerix.gind.ontology.rules;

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
 * Field access means the JAXB runtime skips the accessors when reading XML. The propOrder names
 * must match the fields and set the child element order, and the root element name lets a variable
 * also be marshalled on its own, outside a property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value", "nameOfConcept", "namespaceOfConcept" })
@XmlRootElement(name = "variable")
public class GJaxbVariable implements Cloneable, CopyTo, Equals, HashCode, ToString {

    // Required only in the schema sense: the setters take null, and copyTo keeps a null as null on
    // the target.
    @XmlElement(required = true)
    protected String value;
    @XmlElement(required = true)
    protected String nameOfConcept;
    @XmlElement(required = true)
    protected String namespaceOfConcept;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the nameOfConcept property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNameOfConcept() {
        return nameOfConcept;
    }

    /**
     * Sets the value of the nameOfConcept property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNameOfConcept(String value) {
        this.nameOfConcept = value;
    }

    /**
     * Gets the value of the namespaceOfConcept property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNamespaceOfConcept() {
        return namespaceOfConcept;
    }

    /**
     * Sets the value of the namespaceOfConcept property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNamespaceOfConcept(String value) {
        this.namespaceOfConcept = value;
    }

    @Override
    public String toString() {
        // Entry point with a null locator, making this object the root of the description built by
        // the shared strategy.
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            // The three fields are appended in propOrder sequence, each under its field name.
            String theValue;
            theValue = this.getValue();
            strategy.appendField(locator, this, "value", buffer, theValue);
        }
        {
            String theNameOfConcept;
            theNameOfConcept = this.getNameOfConcept();
            strategy.appendField(locator, this, "nameOfConcept", buffer, theNameOfConcept);
        }
        {
            String theNamespaceOfConcept;
            theNamespaceOfConcept = this.getNamespaceOfConcept();
            strategy.appendField(locator, this, "namespaceOfConcept", buffer, theNamespaceOfConcept);
        }
        return buffer;
    }

    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // Checked before identity, so null or a different class yields false immediately. Then
        // value, nameOfConcept and namespaceOfConcept are compared in turn, and the first
        // difference stops the comparison.
        if (!(object instanceof GJaxbVariable)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbVariable that = ((GJaxbVariable) object);
        {
            String lhsValue;
            lhsValue = this.getValue();
            String rhsValue;
            rhsValue = that.getValue();
            // Locators built per field let the strategy name the differing field on each side.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "value", lhsValue), LocatorUtils.property(thatLocator, "value", rhsValue), lhsValue, rhsValue)) {
                return false;
            }
        }
        {
            String lhsNameOfConcept;
            lhsNameOfConcept = this.getNameOfConcept();
            String rhsNameOfConcept;
            rhsNameOfConcept = that.getNameOfConcept();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nameOfConcept", lhsNameOfConcept), LocatorUtils.property(thatLocator, "nameOfConcept", rhsNameOfConcept), lhsNameOfConcept, rhsNameOfConcept)) {
                return false;
            }
        }
        {
            String lhsNamespaceOfConcept;
            lhsNamespaceOfConcept = this.getNamespaceOfConcept();
            String rhsNamespaceOfConcept;
            rhsNamespaceOfConcept = that.getNamespaceOfConcept();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "namespaceOfConcept", lhsNamespaceOfConcept), LocatorUtils.property(thatLocator, "namespaceOfConcept", rhsNamespaceOfConcept), lhsNamespaceOfConcept, rhsNamespaceOfConcept)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        // Null root locators and the shared JAXB strategy; hashCode must cover exactly these three
        // fields too, so that equal variables share a hash.
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Seeded with 1 and threaded through the strategy for value, then nameOfConcept, then
        // namespaceOfConcept. Changing the order changes every resulting hash, and the field set
        // must match equals.
        int currentHashCode = 1;
        {
            String theValue;
            theValue = this.getValue();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "value", theValue), currentHashCode, theValue);
        }
        {
            String theNameOfConcept;
            theNameOfConcept = this.getNameOfConcept();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nameOfConcept", theNameOfConcept), currentHashCode, theNameOfConcept);
        }
        {
            String theNamespaceOfConcept;
            theNamespaceOfConcept = this.getNamespaceOfConcept();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "namespaceOfConcept", theNamespaceOfConcept), currentHashCode, theNamespaceOfConcept);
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
        // Builds the clone through createNewInstance and copyTo rather than Object.clone, so
        // overriding createNewInstance is enough for a subclass to clone as its own type.
        return copyTo(createNewInstance());
    }

    @Override
    public Object copyTo(Object target) {
        // Shared JAXB copy strategy with a null root locator; a null target is resolved in the
        // three-argument form.
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // Falls back to createNewInstance() for a null target. A target that is not a
        // GJaxbVariable is returned as given, with nothing copied into it.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof GJaxbVariable) {
            final GJaxbVariable copy = ((GJaxbVariable) draftCopy);
            // Non-null strings go through strategy.copy and are cast back to String before the
            // setter stores them.
            if (this.value != null) {
                String sourceValue;
                sourceValue = this.getValue();
                String copyValue = ((String) strategy.copy(LocatorUtils.property(locator, "value", sourceValue), sourceValue));
                copy.setValue(copyValue);
            } else {
                // Null source values are assigned directly, overwriting whatever a reused target
                // held.
                copy.value = null;
            }
            if (this.nameOfConcept != null) {
                String sourceNameOfConcept;
                sourceNameOfConcept = this.getNameOfConcept();
                String copyNameOfConcept = ((String) strategy.copy(LocatorUtils.property(locator, "nameOfConcept", sourceNameOfConcept), sourceNameOfConcept));
                copy.setNameOfConcept(copyNameOfConcept);
            } else {
                copy.nameOfConcept = null;
            }
            if (this.namespaceOfConcept != null) {
                String sourceNamespaceOfConcept;
                sourceNamespaceOfConcept = this.getNamespaceOfConcept();
                String copyNamespaceOfConcept = ((String) strategy.copy(LocatorUtils.property(locator, "namespaceOfConcept", sourceNamespaceOfConcept), sourceNamespaceOfConcept));
                copy.setNamespaceOfConcept(copyNamespaceOfConcept);
            } else {
                copy.namespaceOfConcept = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // Factory hook used by clone and copyTo, which subclasses can override to return their own
        // type.
        return new GJaxbVariable();
    }

}
