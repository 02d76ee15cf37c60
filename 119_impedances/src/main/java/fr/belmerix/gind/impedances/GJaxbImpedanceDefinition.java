/*
 * Holds one impedance definition that JAXB maps to and from a root XML element named
 * impedanceDefinition, with single-valued properties and two repeatable list properties.
 * Single-valued properties follow a get/set/isSet pattern where isSet means non-null; the list
 * properties have no setters, are created lazily by their getters, and count as set only when
 * non-empty. toString, equals and hashCode walk the same fields in the same order through
 * jaxb2-basics strategy objects, passing each value with its isSet flag, and their no-argument
 * forms plug in the library's default JAXB strategy singletons. clone builds a blank instance with
 * createNewInstance and fills it through copyTo.
 */
package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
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
 * Field access makes JAXB read and write the protected fields directly instead of going through
 * the accessors; propOrder fixes the order of child elements on output, the empty type name makes
 * the schema type anonymous, and the root element annotation lets an instance be marshalled on its
 * own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "type", "measure", "unit", "defaultUncertainlyMode", "defaultUncertainlyMethod",
		"rangesMethodConfiguration", "visibleOnModeler", "impedanceDependency", "description"})
@XmlRootElement(name = "impedanceDefinition")
public class GJaxbImpedanceDefinition extends AbstractJaxbObject
	implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// required only shapes the schema; nothing on the Java side enforces it, so setName accepts
	// null and isSetName then reports false.
	@XmlElement(required = true)
	protected String name;
	// The element's schema type is declared as string, so the value travels as text in the XML.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbImpedanceType type;
	@XmlElement(required = true)
	protected String measure;
	@XmlElement(required = true)
	protected String unit;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbUncertainlyMode defaultUncertainlyMode;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbUncertainlyMethod defaultUncertainlyMethod;
	// No XmlElement annotation, so the element takes the field name and is optional in the schema.
	protected GJaxbRangesMethodConfigurationType rangesMethodConfiguration;
	// Each entry becomes a repeated visibleOnModeler element; the field stays null until the
	// getter or the unmarshaller fills it.
	protected List<GJaxbVisibleOnModeler> visibleOnModeler;
	// The XML element name differs from the Java field name, so documents use impedance_dependency
	// while code uses impedanceDependency; each string becomes one repeated element.
	@XmlElement(name = "impedance_dependency")
	protected List<String> impedanceDependency;
	@XmlElement(required = true)
	protected String description;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	// Set means non-null for every single-valued property here; an empty string still counts as
	// set.
	public boolean isSetName() {
		return (this.name!= null);
	}

	public GJaxbImpedanceType getType() {
		return type;
	}

	public void setType(GJaxbImpedanceType value) {
		this.type = value;
	}

	public boolean isSetType() {
		return (this.type!= null);
	}

	public String getMeasure() {
		return measure;
	}

	public void setMeasure(String value) {
		this.measure = value;
	}

	public boolean isSetMeasure() {
		return (this.measure!= null);
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String value) {
		this.unit = value;
	}

	public boolean isSetUnit() {
		return (this.unit!= null);
	}

	public GJaxbUncertainlyMode getDefaultUncertainlyMode() {
		return defaultUncertainlyMode;
	}

	public void setDefaultUncertainlyMode(GJaxbUncertainlyMode value) {
		this.defaultUncertainlyMode = value;
	}

	public boolean isSetDefaultUncertainlyMode() {
		return (this.defaultUncertainlyMode!= null);
	}

	public GJaxbUncertainlyMethod getDefaultUncertainlyMethod() {
		return defaultUncertainlyMethod;
	}

	public void setDefaultUncertainlyMethod(GJaxbUncertainlyMethod value) {
		this.defaultUncertainlyMethod = value;
	}

	public boolean isSetDefaultUncertainlyMethod() {
		return (this.defaultUncertainlyMethod!= null);
	}

	public GJaxbRangesMethodConfigurationType getRangesMethodConfiguration() {
		return rangesMethodConfiguration;
	}

	public void setRangesMethodConfiguration(GJaxbRangesMethodConfigurationType value) {
		this.rangesMethodConfiguration = value;
	}

	public boolean isSetRangesMethodConfiguration() {
		return (this.rangesMethodConfiguration!= null);
	}

	// Hands out the live list rather than a copy, so callers add or remove entries by mutating the
	// returned list; this is the only way to fill it because there is no setter.
	public List<GJaxbVisibleOnModeler> getVisibleOnModeler() {
		// Lazy creation means the getter never returns null, but it also allocates a list as a
		// side effect, which is why the generic methods below check isSet before calling it.
		if (visibleOnModeler == null) {
			visibleOnModeler = new ArrayList<>();
		}
		return this.visibleOnModeler;
	}

	// Both null and empty read as unset; for example, calling the getter on a fresh object creates
	// an empty list, yet this still returns false.
	public boolean isSetVisibleOnModeler() {
		return ((this.visibleOnModeler!= null)&&(!this.visibleOnModeler.isEmpty()));
	}

	// Drops the reference only; a list handed out earlier keeps its entries, and the next getter
	// call creates a new empty list.
	public void unsetVisibleOnModeler() {
		this.visibleOnModeler = null;
	}

	// Same lazy, live-list contract as the other list getter.
	public List<String> getImpedanceDependency() {
		if (impedanceDependency == null) {
			impedanceDependency = new ArrayList<>();
		}
		return this.impedanceDependency;
	}

	// As with the other list, an empty list reads as unset.
	public boolean isSetImpedanceDependency() {
		return ((this.impedanceDependency!= null)&&(!this.impedanceDependency.isEmpty()));
	}

	// Detaches the current list; copyTo relies on this to start the target's list afresh.
	public void unsetImpedanceDependency() {
		this.impedanceDependency = null;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public boolean isSetDescription() {
		return (this.description!= null);
	}

	@Override
	public String toString() {
		// Uses the library's shared default strategy and a null locator, so the object is treated
		// as the root of the printed path.
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Wraps the field output in the strategy's start and end markers and returns the same buffer
	// so nested objects can append into it.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Fields are written in the same order as propOrder; each call passes the value and its isSet
	// flag, leaving to the strategy how unset values are shown.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theName;
			theName = this.getName();
			strategy.appendField(locator, this, "name", buffer, theName, (this.isSetName()));
		}
		{
			GJaxbImpedanceType theType;
			theType = this.getType();
			strategy.appendField(locator, this, "type", buffer, theType, (this.isSetType()));
		}
		{
			String theMeasure;
			theMeasure = this.getMeasure();
			strategy.appendField(locator, this, "measure", buffer, theMeasure, (this.isSetMeasure()));
		}
		{
			String theUnit;
			theUnit = this.getUnit();
			strategy.appendField(locator, this, "unit", buffer, theUnit, (this.isSetUnit()));
		}
		{
			GJaxbUncertainlyMode theDefaultUncertainlyMode;
			theDefaultUncertainlyMode = this.getDefaultUncertainlyMode();
			strategy.appendField(locator, this, "defaultUncertainlyMode", buffer, theDefaultUncertainlyMode, (this.isSetDefaultUncertainlyMode()));
		}
		{
			GJaxbUncertainlyMethod theDefaultUncertainlyMethod;
			theDefaultUncertainlyMethod = this.getDefaultUncertainlyMethod();
			strategy.appendField(locator, this, "defaultUncertainlyMethod", buffer, theDefaultUncertainlyMethod, (this.isSetDefaultUncertainlyMethod()));
		}
		{
			GJaxbRangesMethodConfigurationType theRangesMethodConfiguration;
			theRangesMethodConfiguration = this.getRangesMethodConfiguration();
			strategy.appendField(locator, this, "rangesMethodConfiguration", buffer, theRangesMethodConfiguration, (this.isSetRangesMethodConfiguration()));
		}
		{
			List<GJaxbVisibleOnModeler> theVisibleOnModeler;
			// The guard keeps toString from allocating an empty list as a side effect; an empty or
			// null list is both reported as null with flag false.
			theVisibleOnModeler = (this.isSetVisibleOnModeler()?this.getVisibleOnModeler():null);
			strategy.appendField(locator, this, "visibleOnModeler", buffer, theVisibleOnModeler, (this.isSetVisibleOnModeler()));
		}
		{
			List<String> theImpedanceDependency;
			theImpedanceDependency = (this.isSetImpedanceDependency()?this.getImpedanceDependency():null);
			strategy.appendField(locator, this, "impedanceDependency", buffer, theImpedanceDependency, (this.isSetImpedanceDependency()));
		}
		{
			String theDescription;
			theDescription = this.getDescription();
			strategy.appendField(locator, this, "description", buffer, theDescription, (this.isSetDescription()));
		}
		return buffer;
	}

	// Compares field by field with the given strategy and returns false at the first property that
	// differs, so later fields are not examined once one mismatches.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// The exact class is compared, so an instance of a subclass is never equal to an instance
		// of this class, even with identical fields.
		if ((object == null)||(this.getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// The cast is safe because the class check above passed.
		final GJaxbImpedanceDefinition that = ((GJaxbImpedanceDefinition) object);
		{
			String lhsName;
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			// Locators name each property so the strategy can report where two object trees
			// diverge; with null root locators they still carry the property name.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, (this.isSetName()), (that.isSetName()))) {
				return false;
			}
		}
		{
			GJaxbImpedanceType lhsType;
			lhsType = this.getType();
			GJaxbImpedanceType rhsType;
			rhsType = that.getType();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType, (this.isSetType()), (that.isSetType()))) {
				return false;
			}
		}
		{
			String lhsMeasure;
			lhsMeasure = this.getMeasure();
			String rhsMeasure;
			rhsMeasure = that.getMeasure();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "measure", lhsMeasure), LocatorUtils.property(thatLocator, "measure", rhsMeasure), lhsMeasure, rhsMeasure, (this.isSetMeasure()), (that.isSetMeasure()))) {
				return false;
			}
		}
		{
			String lhsUnit;
			lhsUnit = this.getUnit();
			String rhsUnit;
			rhsUnit = that.getUnit();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "unit", lhsUnit), LocatorUtils.property(thatLocator, "unit", rhsUnit), lhsUnit, rhsUnit, (this.isSetUnit()), (that.isSetUnit()))) {
				return false;
			}
		}
		{
			GJaxbUncertainlyMode lhsDefaultUncertainlyMode;
			lhsDefaultUncertainlyMode = this.getDefaultUncertainlyMode();
			GJaxbUncertainlyMode rhsDefaultUncertainlyMode;
			rhsDefaultUncertainlyMode = that.getDefaultUncertainlyMode();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultUncertainlyMode", lhsDefaultUncertainlyMode), LocatorUtils.property(thatLocator, "defaultUncertainlyMode", rhsDefaultUncertainlyMode), lhsDefaultUncertainlyMode, rhsDefaultUncertainlyMode, (this.isSetDefaultUncertainlyMode()), (that.isSetDefaultUncertainlyMode()))) {
				return false;
			}
		}
		{
			GJaxbUncertainlyMethod lhsDefaultUncertainlyMethod;
			lhsDefaultUncertainlyMethod = this.getDefaultUncertainlyMethod();
			GJaxbUncertainlyMethod rhsDefaultUncertainlyMethod;
			rhsDefaultUncertainlyMethod = that.getDefaultUncertainlyMethod();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultUncertainlyMethod", lhsDefaultUncertainlyMethod), LocatorUtils.property(thatLocator, "defaultUncertainlyMethod", rhsDefaultUncertainlyMethod), lhsDefaultUncertainlyMethod, rhsDefaultUncertainlyMethod, (this.isSetDefaultUncertainlyMethod()), (that.isSetDefaultUncertainlyMethod()))) {
				return false;
			}
		}
		{
			GJaxbRangesMethodConfigurationType lhsRangesMethodConfiguration;
			lhsRangesMethodConfiguration = this.getRangesMethodConfiguration();
			GJaxbRangesMethodConfigurationType rhsRangesMethodConfiguration;
			rhsRangesMethodConfiguration = that.getRangesMethodConfiguration();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "rangesMethodConfiguration", lhsRangesMethodConfiguration), LocatorUtils.property(thatLocator, "rangesMethodConfiguration", rhsRangesMethodConfiguration), lhsRangesMethodConfiguration, rhsRangesMethodConfiguration, (this.isSetRangesMethodConfiguration()), (that.isSetRangesMethodConfiguration()))) {
				return false;
			}
		}
		{
			List<GJaxbVisibleOnModeler> lhsVisibleOnModeler;
			// Empty and missing lists are both normalised to null with flag false, so an object
			// with an empty list equals one whose list was never created, keeping equals
			// consistent with hashCode.
			lhsVisibleOnModeler = (this.isSetVisibleOnModeler()?this.getVisibleOnModeler():null);
			List<GJaxbVisibleOnModeler> rhsVisibleOnModeler;
			rhsVisibleOnModeler = (that.isSetVisibleOnModeler()?that.getVisibleOnModeler():null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "visibleOnModeler", lhsVisibleOnModeler), LocatorUtils.property(thatLocator, "visibleOnModeler", rhsVisibleOnModeler), lhsVisibleOnModeler, rhsVisibleOnModeler, (this.isSetVisibleOnModeler()), (that.isSetVisibleOnModeler()))) {
				return false;
			}
		}
		{
			List<String> lhsImpedanceDependency;
			lhsImpedanceDependency = (this.isSetImpedanceDependency()?this.getImpedanceDependency():null);
			List<String> rhsImpedanceDependency;
			rhsImpedanceDependency = (that.isSetImpedanceDependency()?that.getImpedanceDependency():null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "impedanceDependency", lhsImpedanceDependency), LocatorUtils.property(thatLocator, "impedanceDependency", rhsImpedanceDependency), lhsImpedanceDependency, rhsImpedanceDependency, (this.isSetImpedanceDependency()), (that.isSetImpedanceDependency()))) {
				return false;
			}
		}
		{
			String lhsDescription;
			lhsDescription = this.getDescription();
			String rhsDescription;
			rhsDescription = that.getDescription();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "description", lhsDescription), LocatorUtils.property(thatLocator, "description", rhsDescription), lhsDescription, rhsDescription, (this.isSetDescription()), (that.isSetDescription()))) {
				return false;
			}
		}
		// Reached only when all ten properties matched.
		return true;
	}

	// Overrides Object.equals using the default JAXB equality strategy and null locators for both
	// sides.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Folds each property into a running value, passing the previous result into the next strategy
	// call; the fold order matches equals, and changing it changes every hash produced.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// Starting from 1 gives an object with every property unset a fixed, deterministic hash
		// under a given strategy.
		int currentHashCode = 1;
		{
			String theName;
			theName = this.getName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, (this.isSetName()));
		}
		{
			GJaxbImpedanceType theType;
			theType = this.getType();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType, (this.isSetType()));
		}
		{
			String theMeasure;
			theMeasure = this.getMeasure();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "measure", theMeasure), currentHashCode, theMeasure, (this.isSetMeasure()));
		}
		{
			String theUnit;
			theUnit = this.getUnit();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "unit", theUnit), currentHashCode, theUnit, (this.isSetUnit()));
		}
		{
			GJaxbUncertainlyMode theDefaultUncertainlyMode;
			theDefaultUncertainlyMode = this.getDefaultUncertainlyMode();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultUncertainlyMode", theDefaultUncertainlyMode), currentHashCode, theDefaultUncertainlyMode, (this.isSetDefaultUncertainlyMode()));
		}
		{
			GJaxbUncertainlyMethod theDefaultUncertainlyMethod;
			theDefaultUncertainlyMethod = this.getDefaultUncertainlyMethod();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultUncertainlyMethod", theDefaultUncertainlyMethod), currentHashCode, theDefaultUncertainlyMethod, (this.isSetDefaultUncertainlyMethod()));
		}
		{
			GJaxbRangesMethodConfigurationType theRangesMethodConfiguration;
			theRangesMethodConfiguration = this.getRangesMethodConfiguration();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rangesMethodConfiguration", theRangesMethodConfiguration), currentHashCode, theRangesMethodConfiguration, (this.isSetRangesMethodConfiguration()));
		}
		{
			List<GJaxbVisibleOnModeler> theVisibleOnModeler;
			// Same null normalisation as equals, so empty and missing lists contribute identically
			// to the hash.
			theVisibleOnModeler = (this.isSetVisibleOnModeler()?this.getVisibleOnModeler():null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "visibleOnModeler", theVisibleOnModeler), currentHashCode, theVisibleOnModeler, (this.isSetVisibleOnModeler()));
		}
		{
			List<String> theImpedanceDependency;
			theImpedanceDependency = (this.isSetImpedanceDependency()?this.getImpedanceDependency():null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "impedanceDependency", theImpedanceDependency), currentHashCode, theImpedanceDependency, (this.isSetImpedanceDependency()));
		}
		{
			String theDescription;
			theDescription = this.getDescription();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "description", theDescription), currentHashCode, theDescription, (this.isSetDescription()));
		}
		return currentHashCode;
	}

	// Pairs with equals(Object) by using the default JAXB hash strategy, so objects that compare
	// equal under the default strategies hash alike.
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Does not call Object.clone; the copy is a new instance from createNewInstance filled by the
	// default copy strategy, so how deep it goes depends on that strategy.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	// Convenience form using the library's default copy strategy and a null locator.
	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// Copies each property into the target according to the strategy and returns the target, or a
	// new instance when the target is null.
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target means a fresh blank instance is created and returned.
		final Object draftCopy = ((target == null)?createNewInstance():target);
		// A target of another type is returned unchanged, with none of its fields touched.
		if (draftCopy instanceof GJaxbImpedanceDefinition) {
			final GJaxbImpedanceDefinition copy = ((GJaxbImpedanceDefinition) draftCopy);
			{
				Boolean shouldBeCopiedAndSetName;
				// The strategy answers with a tri-state Boolean: TRUE copies the value, FALSE
				// clears the target's field, and null leaves whatever the target already holds.
				shouldBeCopiedAndSetName = strategy.shouldBeCopiedAndSet(locator, (this.isSetName()));
				if (shouldBeCopiedAndSetName == Boolean.TRUE) {
					String sourceName;
					sourceName = this.getName();
					String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.isSetName())));
					copy.setName(copyName);
				} else {
					// The null answer falls through both branches, so an existing value on the
					// target survives the copy.
					if (shouldBeCopiedAndSetName == Boolean.FALSE) {
						// The field is assigned directly; for a single-valued property this has
						// the same effect as setName(null).
						copy.name = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetType;
				shouldBeCopiedAndSetType = strategy.shouldBeCopiedAndSet(locator, (this.isSetType()));
				if (shouldBeCopiedAndSetType == Boolean.TRUE) {
					GJaxbImpedanceType sourceType;
					sourceType = this.getType();
					GJaxbImpedanceType copyType = ((GJaxbImpedanceType) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType, (this.isSetType())));
					copy.setType(copyType);
				} else {
					if (shouldBeCopiedAndSetType == Boolean.FALSE) {
						copy.type = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetMeasure;
				shouldBeCopiedAndSetMeasure = strategy.shouldBeCopiedAndSet(locator, (this.isSetMeasure()));
				if (shouldBeCopiedAndSetMeasure == Boolean.TRUE) {
					String sourceMeasure;
					sourceMeasure = this.getMeasure();
					String copyMeasure = ((String) strategy.copy(LocatorUtils.property(locator, "measure", sourceMeasure), sourceMeasure, (this.isSetMeasure())));
					copy.setMeasure(copyMeasure);
				} else {
					if (shouldBeCopiedAndSetMeasure == Boolean.FALSE) {
						copy.measure = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetUnit;
				shouldBeCopiedAndSetUnit = strategy.shouldBeCopiedAndSet(locator, (this.isSetUnit()));
				if (shouldBeCopiedAndSetUnit == Boolean.TRUE) {
					String sourceUnit;
					sourceUnit = this.getUnit();
					String copyUnit = ((String) strategy.copy(LocatorUtils.property(locator, "unit", sourceUnit), sourceUnit, (this.isSetUnit())));
					copy.setUnit(copyUnit);
				} else {
					if (shouldBeCopiedAndSetUnit == Boolean.FALSE) {
						copy.unit = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetDefaultUncertainlyMode;
				shouldBeCopiedAndSetDefaultUncertainlyMode = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultUncertainlyMode()));
				if (shouldBeCopiedAndSetDefaultUncertainlyMode == Boolean.TRUE) {
					GJaxbUncertainlyMode sourceDefaultUncertainlyMode;
					sourceDefaultUncertainlyMode = this.getDefaultUncertainlyMode();
					GJaxbUncertainlyMode copyDefaultUncertainlyMode = ((GJaxbUncertainlyMode) strategy.copy(LocatorUtils.property(locator, "defaultUncertainlyMode", sourceDefaultUncertainlyMode), sourceDefaultUncertainlyMode, (this.isSetDefaultUncertainlyMode())));
					copy.setDefaultUncertainlyMode(copyDefaultUncertainlyMode);
				} else {
					if (shouldBeCopiedAndSetDefaultUncertainlyMode == Boolean.FALSE) {
						copy.defaultUncertainlyMode = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetDefaultUncertainlyMethod;
				shouldBeCopiedAndSetDefaultUncertainlyMethod = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultUncertainlyMethod()));
				if (shouldBeCopiedAndSetDefaultUncertainlyMethod == Boolean.TRUE) {
					GJaxbUncertainlyMethod sourceDefaultUncertainlyMethod;
					sourceDefaultUncertainlyMethod = this.getDefaultUncertainlyMethod();
					GJaxbUncertainlyMethod copyDefaultUncertainlyMethod = ((GJaxbUncertainlyMethod) strategy.copy(LocatorUtils.property(locator, "defaultUncertainlyMethod", sourceDefaultUncertainlyMethod), sourceDefaultUncertainlyMethod, (this.isSetDefaultUncertainlyMethod())));
					copy.setDefaultUncertainlyMethod(copyDefaultUncertainlyMethod);
				} else {
					if (shouldBeCopiedAndSetDefaultUncertainlyMethod == Boolean.FALSE) {
						copy.defaultUncertainlyMethod = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetRangesMethodConfiguration;
				shouldBeCopiedAndSetRangesMethodConfiguration = strategy.shouldBeCopiedAndSet(locator, (this.isSetRangesMethodConfiguration()));
				if (shouldBeCopiedAndSetRangesMethodConfiguration == Boolean.TRUE) {
					GJaxbRangesMethodConfigurationType sourceRangesMethodConfiguration;
					sourceRangesMethodConfiguration = this.getRangesMethodConfiguration();
					GJaxbRangesMethodConfigurationType copyRangesMethodConfiguration = ((GJaxbRangesMethodConfigurationType) strategy.copy(LocatorUtils.property(locator, "rangesMethodConfiguration", sourceRangesMethodConfiguration), sourceRangesMethodConfiguration, (this.isSetRangesMethodConfiguration())));
					copy.setRangesMethodConfiguration(copyRangesMethodConfiguration);
				} else {
					if (shouldBeCopiedAndSetRangesMethodConfiguration == Boolean.FALSE) {
						copy.rangesMethodConfiguration = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetVisibleOnModeler;
				shouldBeCopiedAndSetVisibleOnModeler = strategy.shouldBeCopiedAndSet(locator, (this.isSetVisibleOnModeler()));
				if (shouldBeCopiedAndSetVisibleOnModeler == Boolean.TRUE) {
					List<GJaxbVisibleOnModeler> sourceVisibleOnModeler;
					// Same guard as in equals and hashCode, so an empty source list is passed to
					// the strategy as null with flag false.
					sourceVisibleOnModeler = (this.isSetVisibleOnModeler()?this.getVisibleOnModeler():null);
					@SuppressWarnings("unchecked")
					List<GJaxbVisibleOnModeler> copyVisibleOnModeler = ((List<GJaxbVisibleOnModeler> ) strategy.copy(LocatorUtils.property(locator, "visibleOnModeler", sourceVisibleOnModeler), sourceVisibleOnModeler, (this.isSetVisibleOnModeler())));
					// Unsetting first and then calling the getter gives the copy a new list it
					// owns, rather than sharing the list the strategy returned.
					copy.unsetVisibleOnModeler();
					// When the strategy yields null, the copy's list is left null after the unset
					// above, so it reads as unset.
					if (copyVisibleOnModeler!= null) {
						List<GJaxbVisibleOnModeler> uniqueVisibleOnModelerl = copy.getVisibleOnModeler();
						uniqueVisibleOnModelerl.addAll(copyVisibleOnModeler);
					}
				} else {
					if (shouldBeCopiedAndSetVisibleOnModeler == Boolean.FALSE) {
						// A FALSE answer detaches the target's list instead of emptying it, so
						// lists obtained from the target earlier keep their contents.
						copy.unsetVisibleOnModeler();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetImpedanceDependency;
				shouldBeCopiedAndSetImpedanceDependency = strategy.shouldBeCopiedAndSet(locator, (this.isSetImpedanceDependency()));
				if (shouldBeCopiedAndSetImpedanceDependency == Boolean.TRUE) {
					List<String> sourceImpedanceDependency;
					sourceImpedanceDependency = (this.isSetImpedanceDependency()?this.getImpedanceDependency():null);
					@SuppressWarnings("unchecked")
					List<String> copyImpedanceDependency = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "impedanceDependency", sourceImpedanceDependency), sourceImpedanceDependency, (this.isSetImpedanceDependency())));
					// Same rebuild as the other list: detach, then fill a fresh list from the
					// copied entries.
					copy.unsetImpedanceDependency();
					if (copyImpedanceDependency!= null) {
						List<String> uniqueImpedanceDependencyl = copy.getImpedanceDependency();
						uniqueImpedanceDependencyl.addAll(copyImpedanceDependency);
					}
				} else {
					if (shouldBeCopiedAndSetImpedanceDependency == Boolean.FALSE) {
						copy.unsetImpedanceDependency();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSetDescription;
				shouldBeCopiedAndSetDescription = strategy.shouldBeCopiedAndSet(locator, (this.isSetDescription()));
				if (shouldBeCopiedAndSetDescription == Boolean.TRUE) {
					String sourceDescription;
					sourceDescription = this.getDescription();
					String copyDescription = ((String) strategy.copy(LocatorUtils.property(locator, "description", sourceDescription), sourceDescription, (this.isSetDescription())));
					copy.setDescription(copyDescription);
				} else {
					if (shouldBeCopiedAndSetDescription == Boolean.FALSE) {
						copy.description = null;
					}
				}
			}
		}
		// Returns the object actually filled, which is the caller's target when one was given.
		return draftCopy;
	}

	// Supplies the blank instance used by clone and by copyTo when no target is given; every field
	// starts null.
	public Object createNewInstance() {
		return new GJaxbImpedanceDefinition();
	}

}
