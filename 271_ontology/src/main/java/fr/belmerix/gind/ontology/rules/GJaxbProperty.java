/*
 * Binds the XML element property: a nested GJaxbVariable and three strings, which the JAXB runtime
 * reads and writes straight from the fields in propOrder order. Text output, equality and hashing
 * each pair a no-argument entry with a strategy-driven method. The entry picks the shared JAXB
 * strategy and a null root locator, and the strategy-driven method walks the four fields in that
 * same order. clone and both copyTo forms meet in the three-argument copyTo, which fills either a
 * new object from createNewInstance or one supplied by the caller.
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
 * FIELD access lets JAXB bypass the getters and setters and touch the fields directly, so logic
 * added to a setter would not run on unmarshalling. Each name in propOrder must match a field
 * here, and the list fixes the order of child elements on output. The empty type name and the root
 * element name let this class be marshalled as a top-level property element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "variable", "nameOfProperty", "namespaceOfProperty", "variableOfProperty" })
@XmlRootElement(name = "property")
public class GJaxbProperty implements Cloneable, CopyTo, Equals, HashCode, ToString {

    // Every field is marked required for the schema only. The setters accept null, copyTo has an
    // explicit null branch, and the other methods pass null on to their strategy.
    @XmlElement(required = true)
    protected GJaxbVariable variable;
    @XmlElement(required = true)
    protected String nameOfProperty;
    @XmlElement(required = true)
    protected String namespaceOfProperty;
    @XmlElement(required = true)
    protected String variableOfProperty;

    /**
     * Gets the value of the variable property.
     * 
     * @return possible object is {@link GJaxbVariable }
     * 
     */
    public GJaxbVariable getVariable() {
        return variable;
    }

    /**
     * Sets the value of the variable property.
     * 
     * @param value allowed object is {@link GJaxbVariable }
     * 
     */
    public void setVariable(GJaxbVariable value) {
        this.variable = value;
    }

    /**
     * Gets the value of the nameOfProperty property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNameOfProperty() {
        return nameOfProperty;
    }

    /**
     * Sets the value of the nameOfProperty property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNameOfProperty(String value) {
        this.nameOfProperty = value;
    }

    /**
     * Gets the value of the namespaceOfProperty property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNamespaceOfProperty() {
        return namespaceOfProperty;
    }

    /**
     * Sets the value of the namespaceOfProperty property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNamespaceOfProperty(String value) {
        this.namespaceOfProperty = value;
    }

    /**
     * Gets the value of the variableOfProperty property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVariableOfProperty() {
        return variableOfProperty;
    }

    /**
     * Sets the value of the variableOfProperty property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVariableOfProperty(String value) {
        this.variableOfProperty = value;
    }

    @Override
    public String toString() {
        // A null locator marks this object as the root of the description, and the shared strategy
        // instance decides its layout.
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
            // Fields are appended in propOrder sequence; the variable is handed to the strategy as
            // an object, leaving it to the strategy how a nested bound type is rendered.
            GJaxbVariable theVariable;
            theVariable = this.getVariable();
            strategy.appendField(locator, this, "variable", buffer, theVariable);
        }
        {
            String theNameOfProperty;
            theNameOfProperty = this.getNameOfProperty();
            strategy.appendField(locator, this, "nameOfProperty", buffer, theNameOfProperty);
        }
        {
            String theNamespaceOfProperty;
            theNamespaceOfProperty = this.getNamespaceOfProperty();
            strategy.appendField(locator, this, "namespaceOfProperty", buffer, theNamespaceOfProperty);
        }
        {
            String theVariableOfProperty;
            theVariableOfProperty = this.getVariableOfProperty();
            strategy.appendField(locator, this, "variableOfProperty", buffer, theVariableOfProperty);
        }
        return buffer;
    }

    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The type check runs before the identity shortcut, so a null argument or an object of
        // another class returns false at once; a subclass instance passes the check and is then
        // compared field by field.
        if (!(object instanceof GJaxbProperty)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbProperty that = ((GJaxbProperty) object);
        {
            GJaxbVariable lhsVariable;
            lhsVariable = this.getVariable();
            GJaxbVariable rhsVariable;
            rhsVariable = that.getVariable();
            // Each field comparison gets a locator naming the field on both sides, letting the
            // strategy report where two objects differ; the first mismatch returns false, so later
            // fields are not compared.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "variable", lhsVariable), LocatorUtils.property(thatLocator, "variable", rhsVariable), lhsVariable, rhsVariable)) {
                return false;
            }
        }
        {
            String lhsNameOfProperty;
            lhsNameOfProperty = this.getNameOfProperty();
            String rhsNameOfProperty;
            rhsNameOfProperty = that.getNameOfProperty();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nameOfProperty", lhsNameOfProperty), LocatorUtils.property(thatLocator, "nameOfProperty", rhsNameOfProperty), lhsNameOfProperty, rhsNameOfProperty)) {
                return false;
            }
        }
        {
            String lhsNamespaceOfProperty;
            lhsNamespaceOfProperty = this.getNamespaceOfProperty();
            String rhsNamespaceOfProperty;
            rhsNamespaceOfProperty = that.getNamespaceOfProperty();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "namespaceOfProperty", lhsNamespaceOfProperty), LocatorUtils.property(thatLocator, "namespaceOfProperty", rhsNamespaceOfProperty), lhsNamespaceOfProperty, rhsNamespaceOfProperty)) {
                return false;
            }
        }
        {
            String lhsVariableOfProperty;
            lhsVariableOfProperty = this.getVariableOfProperty();
            String rhsVariableOfProperty;
            rhsVariableOfProperty = that.getVariableOfProperty();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "variableOfProperty", lhsVariableOfProperty), LocatorUtils.property(thatLocator, "variableOfProperty", rhsVariableOfProperty), lhsVariableOfProperty, rhsVariableOfProperty)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        // Delegates with null root locators and the shared JAXB strategy; any field added to
        // equals must also be added to hashCode so equal objects keep equal hashes.
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Starts from 1 and threads the running value through the strategy once per field, in the
        // order variable, nameOfProperty, namespaceOfProperty, variableOfProperty. Moving a block
        // changes every resulting hash value, which would misplace instances already stored in
        // hash-based collections.
        int currentHashCode = 1;
        {
            GJaxbVariable theVariable;
            theVariable = this.getVariable();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "variable", theVariable), currentHashCode, theVariable);
        }
        {
            String theNameOfProperty;
            theNameOfProperty = this.getNameOfProperty();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nameOfProperty", theNameOfProperty), currentHashCode, theNameOfProperty);
        }
        {
            String theNamespaceOfProperty;
            theNamespaceOfProperty = this.getNamespaceOfProperty();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "namespaceOfProperty", theNamespaceOfProperty), currentHashCode, theNamespaceOfProperty);
        }
        {
            String theVariableOfProperty;
            theVariableOfProperty = this.getVariableOfProperty();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "variableOfProperty", theVariableOfProperty), currentHashCode, theVariableOfProperty);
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
        // Does not call Object.clone: a fresh object from createNewInstance is filled through
        // copyTo, so a subclass overriding createNewInstance gets clones of its own type.
        return copyTo(createNewInstance());
    }

    @Override
    public Object copyTo(Object target) {
        // Uses the shared JAXB copy strategy and a null root locator; a null target makes the
        // three-argument form create the object itself.
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target is replaced by createNewInstance(). A target of another type is returned
        // untouched with no fields copied, so the returned object is not always a filled
        // GJaxbProperty.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof GJaxbProperty) {
            final GJaxbProperty copy = ((GJaxbProperty) draftCopy);
            // Every target field is overwritten, never merged. A non-null source value goes
            // through strategy.copy and is cast back, and the cast throws ClassCastException if
            // the strategy returns another type.
            if (this.variable != null) {
                GJaxbVariable sourceVariable;
                sourceVariable = this.getVariable();
                GJaxbVariable copyVariable = ((GJaxbVariable) strategy.copy(LocatorUtils.property(locator, "variable", sourceVariable), sourceVariable));
                copy.setVariable(copyVariable);
            } else {
                // A null source field is written straight to the target field, clearing any value
                // a reused target held before.
                copy.variable = null;
            }
            if (this.nameOfProperty != null) {
                String sourceNameOfProperty;
                sourceNameOfProperty = this.getNameOfProperty();
                String copyNameOfProperty = ((String) strategy.copy(LocatorUtils.property(locator, "nameOfProperty", sourceNameOfProperty), sourceNameOfProperty));
                copy.setNameOfProperty(copyNameOfProperty);
            } else {
                copy.nameOfProperty = null;
            }
            if (this.namespaceOfProperty != null) {
                String sourceNamespaceOfProperty;
                sourceNamespaceOfProperty = this.getNamespaceOfProperty();
                String copyNamespaceOfProperty = ((String) strategy.copy(LocatorUtils.property(locator, "namespaceOfProperty", sourceNamespaceOfProperty), sourceNamespaceOfProperty));
                copy.setNamespaceOfProperty(copyNamespaceOfProperty);
            } else {
                copy.namespaceOfProperty = null;
            }
            if (this.variableOfProperty != null) {
                String sourceVariableOfProperty;
                sourceVariableOfProperty = this.getVariableOfProperty();
                String copyVariableOfProperty = ((String) strategy.copy(LocatorUtils.property(locator, "variableOfProperty", sourceVariableOfProperty), sourceVariableOfProperty));
                copy.setVariableOfProperty(copyVariableOfProperty);
            } else {
                copy.variableOfProperty = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // Factory hook for clone and copyTo; a subclass overriding it makes both produce its own
        // type.
        return new GJaxbProperty();
    }

}
