/*
 * Maps a "valueofProperty" XML element holding a variable plus the name, value and namespace
 * strings of a property, and gives it value-based equality, hashing, text rendering and copying
 * through the jaxb2-basics strategy interfaces. Each plain overload (toString, equals, hashCode,
 * copyTo, clone) picks the matching JAXB strategy singleton and a null root locator, then hands
 * off to the locator-aware overload. That overload walks the four fields in the same order as the
 * XML property order. No state is shared beyond the four fields, and no call order is required.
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
 * With field access, JAXB binds the four protected fields directly rather than going through the
 * getters and setters. propOrder fixes the element order when marshalling as variable, name,
 * value, namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "variable", "nameOfProperty", "valueOfProperty", "namespaceOfProperty" })
@XmlRootElement(name = "valueofProperty")
public class GJaxbValueofProperty
	implements Cloneable, CopyTo, Equals, HashCode, ToString {

	// The required flag describes the XML mapping only; the Java field can still hold null, and
	// equals, hashCode and copyTo each handle that case.
	@XmlElement(required = true)
	protected GJaxbVariable variable;
	@XmlElement(required = true)
	protected String nameOfProperty;
	@XmlElement(required = true)
	protected String valueOfProperty;
	@XmlElement(required = true)
	protected String namespaceOfProperty;

	public GJaxbVariable getVariable() {
		return variable;
	}

	public void setVariable(GJaxbVariable value) {
		this.variable = value;
	}

	public String getNameOfProperty() {
		return nameOfProperty;
	}

	public void setNameOfProperty(String value) {
		this.nameOfProperty = value;
	}

	public String getValueOfProperty() {
		return valueOfProperty;
	}

	public void setValueOfProperty(String value) {
		this.valueOfProperty = value;
	}

	public String getNamespaceOfProperty() {
		return namespaceOfProperty;
	}

	public void setNamespaceOfProperty(String value) {
		this.namespaceOfProperty = value;
	}

	// Rendering starts with a null locator, so the object is treated as the root of the rendered
	// graph.
	public String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// The strategy writes the opening and closing markers around the field list, so the exact text
	// format comes from the strategy passed in.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer,
			ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Fields are appended in the declared XML order, and a null field is still handed to the
	// strategy rather than skipped.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer,
			ToStringStrategy strategy) {
		{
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
			String theValueOfProperty;
			theValueOfProperty = this.getValueOfProperty();
			strategy.appendField(locator, this, "valueOfProperty", buffer, theValueOfProperty);
		}
		{
			String theNamespaceOfProperty;
			theNamespaceOfProperty = this.getNamespaceOfProperty();
			strategy.appendField(locator, this, "namespaceOfProperty", buffer, theNamespaceOfProperty);
		}
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
			EqualsStrategy strategy) {
		// A null argument fails this instanceof test and returns false. An instance of a subclass
		// passes it.
		if (!(object instanceof GJaxbValueofProperty)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbValueofProperty that = ((GJaxbValueofProperty) object);
		{
			GJaxbVariable lhsVariable;
			lhsVariable = this.getVariable();
			GJaxbVariable rhsVariable;
			rhsVariable = that.getVariable();
			// Each comparison gets child locators named after the field, so a strategy can tell
			// which property differed. The method stops at the first mismatch.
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
			String lhsValueOfProperty;
			lhsValueOfProperty = this.getValueOfProperty();
			String rhsValueOfProperty;
			rhsValueOfProperty = that.getValueOfProperty();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "valueOfProperty", lhsValueOfProperty), LocatorUtils.property(thatLocator, "valueOfProperty", rhsValueOfProperty), lhsValueOfProperty, rhsValueOfProperty)) {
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
		// Reaching here means all four fields compared equal under the strategy, including both
		// sides being null.
		return true;
	}

	// Uses the same four fields as hashCode(), which keeps equal objects producing equal hash
	// codes.
	public boolean equals(Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		// The seed of 1 is threaded through each strategy call, and each field is folded into the
		// running value. Reordering these blocks would change the resulting numbers even for
		// identical data.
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
			String theValueOfProperty;
			theValueOfProperty = this.getValueOfProperty();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "valueOfProperty", theValueOfProperty), currentHashCode, theValueOfProperty);
		}
		{
			String theNamespaceOfProperty;
			theNamespaceOfProperty = this.getNamespaceOfProperty();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "namespaceOfProperty", theNamespaceOfProperty), currentHashCode, theNamespaceOfProperty);
		}
		return currentHashCode;
	}

	// This overload uses a null locator and the JAXB hash strategy, mirroring equals(Object).
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Does not use Object.clone. It builds a fresh instance through createNewInstance and fills it
	// via copyTo.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		// A null target gets a new instance. A target of an unrelated type is returned unchanged,
		// with nothing copied into it.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbValueofProperty) {
			final GJaxbValueofProperty copy = ((GJaxbValueofProperty) draftCopy);
			// Each field is copied only when non-null; otherwise the copy's field is explicitly
			// cleared. This stops a reused target from keeping stale values.
			if (this.variable != null) {
				GJaxbVariable sourceVariable;
				sourceVariable = this.getVariable();
				// The nested variable goes through strategy.copy, so how deep the copy goes is
				// decided by the strategy rather than by this class.
				GJaxbVariable copyVariable = ((GJaxbVariable) strategy.copy(LocatorUtils.property(locator, "variable", sourceVariable), sourceVariable));
				copy.setVariable(copyVariable);
			} else {
				// Null is assigned directly to the field, bypassing the setter, which has the same
				// effect here because the setter only assigns.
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
			if (this.valueOfProperty != null) {
				String sourceValueOfProperty;
				sourceValueOfProperty = this.getValueOfProperty();
				String copyValueOfProperty = ((String) strategy.copy(LocatorUtils.property(locator, "valueOfProperty", sourceValueOfProperty), sourceValueOfProperty));
				copy.setValueOfProperty(copyValueOfProperty);
			} else {
				copy.valueOfProperty = null;
			}
			if (this.namespaceOfProperty != null) {
				String sourceNamespaceOfProperty;
				sourceNamespaceOfProperty = this.getNamespaceOfProperty();
				String copyNamespaceOfProperty = ((String) strategy.copy(LocatorUtils.property(locator, "namespaceOfProperty", sourceNamespaceOfProperty), sourceNamespaceOfProperty));
				copy.setNamespaceOfProperty(copyNamespaceOfProperty);
			} else {
				copy.namespaceOfProperty = null;
			}
		}
		return draftCopy;
	}

	// Both clone and copyTo with a null target create their instance here, so a subclass
	// overriding this method controls the runtime type of copies.
	public Object createNewInstance() {
		return new GJaxbValueofProperty();
	}

}
