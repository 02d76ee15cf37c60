package fr.belmerix.gind.campaignManager.data;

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
 * Fields are bound directly, so unmarshalling fills them without calling the setters. Because no
 * element names are declared, each element name is the field name, and renaming a field changes
 * the XML it reads and writes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "riskScenariosOnly", "preventivesWithOrWithoutRiskScenarios",
		"correctivesWithRiskScenarios", "preventivesAndCorrectivesWithRiskScenarios",
		"maxNumberOfRisksActivated", "maxNumberOfOpportunitiesActivated" })
@XmlRootElement(name = "globalManagement")
public class GJaxbGlobalManagement extends AbstractJaxbObject
		implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// Defaults to false, which is also the value a document without this element produces.
	protected boolean riskScenariosOnly;
	protected boolean preventivesWithOrWithoutRiskScenarios;
	protected boolean correctivesWithRiskScenarios;
	protected boolean preventivesAndCorrectivesWithRiskScenarios;
	// Nullable so that "no limit given" stays distinct from any number, including 0. The getters
	// return null in that case, so callers that unbox must check isSet first.
	protected Integer maxNumberOfRisksActivated;
	protected Integer maxNumberOfOpportunitiesActivated;

	/**
	 * Gets the value of the riskScenariosOnly property.
	 * 
	 */
	public boolean isRiskScenariosOnly() {
		return riskScenariosOnly;
	}

	/**
	 * Sets the value of the riskScenariosOnly property.
	 * 
	 */
	public void setRiskScenariosOnly(boolean value) {
		this.riskScenariosOnly = value;
	}

	/**
	 * Returns <code>true</code> if a value of the 'riskScenariosOnly' property is available.
	 * 
	 * @return <code>true</code> if a value of the 'riskScenariosOnly' property is available, or <code>false</code> if a value is not available.
	 */
	public boolean isSetRiskScenariosOnly() {
		// A primitive boolean can't record absence, so this always returns true. A flag missing
		// from the XML therefore reads as false and can't be told apart from an explicit false.
		return true;
	}

	/**
	 * Gets the value of the preventivesWithOrWithoutRiskScenarios property.
	 * 
	 */
	public boolean isPreventivesWithOrWithoutRiskScenarios() {
		return preventivesWithOrWithoutRiskScenarios;
	}

	/**
	 * Sets the value of the preventivesWithOrWithoutRiskScenarios property.
	 * 
	 */
	public void setPreventivesWithOrWithoutRiskScenarios(boolean value) {
		this.preventivesWithOrWithoutRiskScenarios = value;
	}

	/**
	 * Returns <code>true</code> if a value of the 'preventivesWithOrWithoutRiskScenarios' property is available.
	 * 
	 * @return <code>true</code> if a value of the 'preventivesWithOrWithoutRiskScenarios' property is available, or <code>false</code> if a value is not available.
	 */
	public boolean isSetPreventivesWithOrWithoutRiskScenarios() {
		return true;
	}

	/**
	 * Gets the value of the correctivesWithRiskScenarios property.
	 * 
	 */
	public boolean isCorrectivesWithRiskScenarios() {
		return correctivesWithRiskScenarios;
	}

	/**
	 * Sets the value of the correctivesWithRiskScenarios property.
	 * 
	 */
	public void setCorrectivesWithRiskScenarios(boolean value) {
		this.correctivesWithRiskScenarios = value;
	}

	/**
	 * Returns <code>true</code> if a value of the 'correctivesWithRiskScenarios' property is available.
	 * 
	 * @return <code>true</code> if a value of the 'correctivesWithRiskScenarios' property is available, or <code>false</code> if a value is not available.
	 */
	public boolean isSetCorrectivesWithRiskScenarios() {
		return true;
	}

	/**
	 * Gets the value of the preventivesAndCorrectivesWithRiskScenarios property.
	 * 
	 */
	public boolean isPreventivesAndCorrectivesWithRiskScenarios() {
		return preventivesAndCorrectivesWithRiskScenarios;
	}

	/**
	 * Sets the value of the preventivesAndCorrectivesWithRiskScenarios property.
	 * 
	 */
	public void setPreventivesAndCorrectivesWithRiskScenarios(boolean value) {
		this.preventivesAndCorrectivesWithRiskScenarios = value;
	}

	/**
	 * Returns <code>true</code> if a value of the 'preventivesAndCorrectivesWithRiskScenarios' property is available.
	 * 
	 * @return <code>true</code> if a value of the 'preventivesAndCorrectivesWithRiskScenarios' property is available, or <code>false</code> if a value is not available.
	 */
	public boolean isSetPreventivesAndCorrectivesWithRiskScenarios() {
		return true;
	}

	/**
	 * Gets the value of the maxNumberOfRisksActivated property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxNumberOfRisksActivated() {
		return maxNumberOfRisksActivated;
	}

	/**
	 * Sets the value of the maxNumberOfRisksActivated property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMaxNumberOfRisksActivated(Integer value) {
		this.maxNumberOfRisksActivated = value;
	}

	/**
	 * Returns <code>true</code> if a value of the 'maxNumberOfRisksActivated' property is available.
	 * 
	 * @return <code>true</code> if a value of the 'maxNumberOfRisksActivated' property is available, or <code>false</code> if a value is not available.
	 */
	public boolean isSetMaxNumberOfRisksActivated() {
		// Presence of the limit is tracked only through null. The setter accepts null, which turns
		// the value back into not set.
		return (this.maxNumberOfRisksActivated!= null);
	}

	/**
	 * Gets the value of the maxNumberOfOpportunitiesActivated property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMaxNumberOfOpportunitiesActivated() {
		return maxNumberOfOpportunitiesActivated;
	}

	/**
	 * Sets the value of the maxNumberOfOpportunitiesActivated property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMaxNumberOfOpportunitiesActivated(Integer value) {
		this.maxNumberOfOpportunitiesActivated = value;
	}

	/**
	 * Returns <code>true</code> if a value of the 'maxNumberOfOpportunitiesActivated' property is available.
	 * 
	 * @return <code>true</code> if a value of the 'maxNumberOfOpportunitiesActivated' property is available, or <code>false</code> if a value is not available.
	 */
	public boolean isSetMaxNumberOfOpportunitiesActivated() {
		return (this.maxNumberOfOpportunitiesActivated!= null);
	}

	/**
	 * Generates a String representation of the contents of this type.
	 * 
	 */
	@Override
	public String toString() {
		// Uses a null locator, so the strategy prints this object as a root and not as a property
		// of a parent.
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	/**
	 * Appends a String representation of the contents of this type to the 'buffer' parameter given a buffer to append to and a 'strategy' for constructing the String.
	 * 
	 * 
	 * @param locator
	 *     the locator of the fields and values that are to be processed
	 * @param buffer
	 *     the buffer to append to, may not be <code>null</code>
	 * @param strategy
	 *     a strategy to use when constructing the 'toString'. Note that the strategy is informed of values and the field names, even if the value is null.
	 * @return
	 *     the buffer to which the String representation has been appended.
	 */
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		// The start and end markers bracket the field list. Subclasses that add fields extend
		// appendFields, so the framing stays in one place.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	/**
	 * Appends fields of a String representation of the contents of this type to the 'buffer' parameter given a buffer to append to and a 'strategy' for constructing the String.
	 * 
	 * 
	 * @param locator
	 *     the locator of the fields and values that are to be processed
	 * @param buffer
	 *     the buffer to append to, may not be <code>null</code>
	 * @param strategy
	 *     a strategy to use when constructing the 'toString'. Note that the strategy is informed of values and the field names, even if the value is null.
	 * @return
	 *     the buffer to which the String representation has been appended.
	 */
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			boolean theRiskScenariosOnly;
			theRiskScenariosOnly = this.isRiskScenariosOnly();
			// The presence flag is the constant true, so boolean flags are always printed. The
			// Integer fields below pass their isSet result, so an unset limit is shown as absent
			// rather than as a number.
			strategy.appendField(locator, this, "riskScenariosOnly", buffer, theRiskScenariosOnly, (true));
		}
		{
			boolean thePreventivesWithOrWithoutRiskScenarios;
			thePreventivesWithOrWithoutRiskScenarios = this.isPreventivesWithOrWithoutRiskScenarios();
			strategy.appendField(locator, this, "preventivesWithOrWithoutRiskScenarios", buffer, thePreventivesWithOrWithoutRiskScenarios, (true));
		}
		{
			boolean theCorrectivesWithRiskScenarios;
			theCorrectivesWithRiskScenarios = this.isCorrectivesWithRiskScenarios();
			strategy.appendField(locator, this, "correctivesWithRiskScenarios", buffer, theCorrectivesWithRiskScenarios, (true));
		}
		{
			boolean thePreventivesAndCorrectivesWithRiskScenarios;
			thePreventivesAndCorrectivesWithRiskScenarios = this.isPreventivesAndCorrectivesWithRiskScenarios();
			strategy.appendField(locator, this, "preventivesAndCorrectivesWithRiskScenarios", buffer, thePreventivesAndCorrectivesWithRiskScenarios, (true));
		}
		{
			Integer theMaxNumberOfRisksActivated;
			theMaxNumberOfRisksActivated = this.getMaxNumberOfRisksActivated();
			strategy.appendField(locator, this, "maxNumberOfRisksActivated", buffer, theMaxNumberOfRisksActivated, (this.isSetMaxNumberOfRisksActivated()));
		}
		{
			Integer theMaxNumberOfOpportunitiesActivated;
			theMaxNumberOfOpportunitiesActivated = this.getMaxNumberOfOpportunitiesActivated();
			strategy.appendField(locator, this, "maxNumberOfOpportunitiesActivated", buffer, theMaxNumberOfOpportunitiesActivated, (this.isSetMaxNumberOfOpportunitiesActivated()));
		}
		return buffer;
	}

	/**
	 * Compares the given two objects for equality.
	 * 
	 */
	@Override
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// The class test comes before the identity test and uses getClass, so an instance of a
		// subclass never equals an instance of this class, even with identical field values.
		if ((object == null)||(this.getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbGlobalManagement that = ((GJaxbGlobalManagement) object);
		{
			boolean lhsRiskScenariosOnly;
			lhsRiskScenariosOnly = this.isRiskScenariosOnly();
			boolean rhsRiskScenariosOnly;
			rhsRiskScenariosOnly = that.isRiskScenariosOnly();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "riskScenariosOnly", lhsRiskScenariosOnly), LocatorUtils.property(thatLocator, "riskScenariosOnly", rhsRiskScenariosOnly), lhsRiskScenariosOnly, rhsRiskScenariosOnly, (true), (true))) {
				return false;
			}
		}
		{
			boolean lhsPreventivesWithOrWithoutRiskScenarios;
			lhsPreventivesWithOrWithoutRiskScenarios = this.isPreventivesWithOrWithoutRiskScenarios();
			boolean rhsPreventivesWithOrWithoutRiskScenarios;
			rhsPreventivesWithOrWithoutRiskScenarios = that.isPreventivesWithOrWithoutRiskScenarios();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "preventivesWithOrWithoutRiskScenarios", lhsPreventivesWithOrWithoutRiskScenarios), LocatorUtils.property(thatLocator, "preventivesWithOrWithoutRiskScenarios", rhsPreventivesWithOrWithoutRiskScenarios), lhsPreventivesWithOrWithoutRiskScenarios, rhsPreventivesWithOrWithoutRiskScenarios, (true), (true))) {
				return false;
			}
		}
		{
			boolean lhsCorrectivesWithRiskScenarios;
			lhsCorrectivesWithRiskScenarios = this.isCorrectivesWithRiskScenarios();
			boolean rhsCorrectivesWithRiskScenarios;
			rhsCorrectivesWithRiskScenarios = that.isCorrectivesWithRiskScenarios();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "correctivesWithRiskScenarios", lhsCorrectivesWithRiskScenarios), LocatorUtils.property(thatLocator, "correctivesWithRiskScenarios", rhsCorrectivesWithRiskScenarios), lhsCorrectivesWithRiskScenarios, rhsCorrectivesWithRiskScenarios, (true), (true))) {
				return false;
			}
		}
		{
			boolean lhsPreventivesAndCorrectivesWithRiskScenarios;
			lhsPreventivesAndCorrectivesWithRiskScenarios = this.isPreventivesAndCorrectivesWithRiskScenarios();
			boolean rhsPreventivesAndCorrectivesWithRiskScenarios;
			rhsPreventivesAndCorrectivesWithRiskScenarios = that.isPreventivesAndCorrectivesWithRiskScenarios();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "preventivesAndCorrectivesWithRiskScenarios", lhsPreventivesAndCorrectivesWithRiskScenarios), LocatorUtils.property(thatLocator, "preventivesAndCorrectivesWithRiskScenarios", rhsPreventivesAndCorrectivesWithRiskScenarios), lhsPreventivesAndCorrectivesWithRiskScenarios, rhsPreventivesAndCorrectivesWithRiskScenarios, (true), (true))) {
				return false;
			}
		}
		{
			Integer lhsMaxNumberOfRisksActivated;
			lhsMaxNumberOfRisksActivated = this.getMaxNumberOfRisksActivated();
			Integer rhsMaxNumberOfRisksActivated;
			rhsMaxNumberOfRisksActivated = that.getMaxNumberOfRisksActivated();
			// The presence flags take part in the comparison, so two unset limits are equal, while
			// an unset limit and an explicit 0 are not.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "maxNumberOfRisksActivated", lhsMaxNumberOfRisksActivated), LocatorUtils.property(thatLocator, "maxNumberOfRisksActivated", rhsMaxNumberOfRisksActivated), lhsMaxNumberOfRisksActivated, rhsMaxNumberOfRisksActivated, (this.isSetMaxNumberOfRisksActivated()), (that.isSetMaxNumberOfRisksActivated()))) {
				return false;
			}
		}
		{
			Integer lhsMaxNumberOfOpportunitiesActivated;
			lhsMaxNumberOfOpportunitiesActivated = this.getMaxNumberOfOpportunitiesActivated();
			Integer rhsMaxNumberOfOpportunitiesActivated;
			rhsMaxNumberOfOpportunitiesActivated = that.getMaxNumberOfOpportunitiesActivated();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "maxNumberOfOpportunitiesActivated", lhsMaxNumberOfOpportunitiesActivated), LocatorUtils.property(thatLocator, "maxNumberOfOpportunitiesActivated", rhsMaxNumberOfOpportunitiesActivated), lhsMaxNumberOfOpportunitiesActivated, rhsMaxNumberOfOpportunitiesActivated, (this.isSetMaxNumberOfOpportunitiesActivated()), (that.isSetMaxNumberOfOpportunitiesActivated()))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Compares the given two objects for equality.
	 * 
	 */
	public boolean equals(Object object) {
		// With both locators null, the comparison is treated as a top-level one rather than a
		// nested one.
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	/**
	 * Returns a hash code based on the contents of this object.
	 * 
	 */
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// Fields are folded in the same order that equals compares them, starting from 1.
		// Reordering these blocks changes every hash value, and that matters for any hash computed
		// before the change and kept elsewhere.
		int currentHashCode = 1;
		{
			boolean theRiskScenariosOnly;
			theRiskScenariosOnly = this.isRiskScenariosOnly();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "riskScenariosOnly", theRiskScenariosOnly), currentHashCode, theRiskScenariosOnly, (true));
		}
		{
			boolean thePreventivesWithOrWithoutRiskScenarios;
			thePreventivesWithOrWithoutRiskScenarios = this.isPreventivesWithOrWithoutRiskScenarios();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "preventivesWithOrWithoutRiskScenarios", thePreventivesWithOrWithoutRiskScenarios), currentHashCode, thePreventivesWithOrWithoutRiskScenarios, (true));
		}
		{
			boolean theCorrectivesWithRiskScenarios;
			theCorrectivesWithRiskScenarios = this.isCorrectivesWithRiskScenarios();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "correctivesWithRiskScenarios", theCorrectivesWithRiskScenarios), currentHashCode, theCorrectivesWithRiskScenarios, (true));
		}
		{
			boolean thePreventivesAndCorrectivesWithRiskScenarios;
			thePreventivesAndCorrectivesWithRiskScenarios = this.isPreventivesAndCorrectivesWithRiskScenarios();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "preventivesAndCorrectivesWithRiskScenarios", thePreventivesAndCorrectivesWithRiskScenarios), currentHashCode, thePreventivesAndCorrectivesWithRiskScenarios, (true));
		}
		{
			Integer theMaxNumberOfRisksActivated;
			theMaxNumberOfRisksActivated = this.getMaxNumberOfRisksActivated();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "maxNumberOfRisksActivated", theMaxNumberOfRisksActivated), currentHashCode, theMaxNumberOfRisksActivated, (this.isSetMaxNumberOfRisksActivated()));
		}
		{
			Integer theMaxNumberOfOpportunitiesActivated;
			theMaxNumberOfOpportunitiesActivated = this.getMaxNumberOfOpportunitiesActivated();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "maxNumberOfOpportunitiesActivated", theMaxNumberOfOpportunitiesActivated), currentHashCode, theMaxNumberOfOpportunitiesActivated, (this.isSetMaxNumberOfOpportunitiesActivated()));
		}
		return currentHashCode;
	}

	/**
	 * Returns a hash code based on the contents of this object.
	 * 
	 */
	public int hashCode() {
		// Uses the same strategy family as equals(Object), which keeps equal objects on equal hash
		// codes. Swapping only one of the two strategies would break that contract.
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// The clone is built through createNewInstance and copyTo, not Object.clone, so a subclass
	// must override createNewInstance or its clones come back as plain GJaxbGlobalManagement with
	// only these six fields filled.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	// Null locator and the shared default copy strategy, the same pair clone relies on.
	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// The copy goes into the given target, or into a new instance when target is null. A target
	// that is not a GJaxbGlobalManagement is returned untouched, with no fields copied and no
	// error.
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// Passing this object's own instance as target copies every field onto itself, which
		// leaves the values unchanged.
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof GJaxbGlobalManagement) {
			final GJaxbGlobalManagement copy = ((GJaxbGlobalManagement) draftCopy);
			{
				// The four boolean flags are always reported as present, so the strategy only ever
				// sees true here. When it still answers FALSE or null, the target keeps whatever
				// flag value it already had, unlike the Integer fields below, which are reset to
				// null.
				Boolean riskScenariosOnlyShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (true));
				if (riskScenariosOnlyShouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourceRiskScenariosOnly;
					sourceRiskScenariosOnly = this.isRiskScenariosOnly();
					boolean copyRiskScenariosOnly = strategy.copy(LocatorUtils.property(locator, "riskScenariosOnly", sourceRiskScenariosOnly), sourceRiskScenariosOnly, (true));
					copy.setRiskScenariosOnly(copyRiskScenariosOnly);
				} else {
					if (riskScenariosOnlyShouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean preventivesWithOrWithoutRiskScenariosShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (true));
				if (preventivesWithOrWithoutRiskScenariosShouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourcePreventivesWithOrWithoutRiskScenarios;
					sourcePreventivesWithOrWithoutRiskScenarios = this.isPreventivesWithOrWithoutRiskScenarios();
					boolean copyPreventivesWithOrWithoutRiskScenarios = strategy.copy(LocatorUtils.property(locator, "preventivesWithOrWithoutRiskScenarios", sourcePreventivesWithOrWithoutRiskScenarios), sourcePreventivesWithOrWithoutRiskScenarios, (true));
					copy.setPreventivesWithOrWithoutRiskScenarios(copyPreventivesWithOrWithoutRiskScenarios);
				} else {
					if (preventivesWithOrWithoutRiskScenariosShouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean correctivesWithRiskScenariosShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (true));
				if (correctivesWithRiskScenariosShouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourceCorrectivesWithRiskScenarios;
					sourceCorrectivesWithRiskScenarios = this.isCorrectivesWithRiskScenarios();
					boolean copyCorrectivesWithRiskScenarios = strategy.copy(LocatorUtils.property(locator, "correctivesWithRiskScenarios", sourceCorrectivesWithRiskScenarios), sourceCorrectivesWithRiskScenarios, (true));
					copy.setCorrectivesWithRiskScenarios(copyCorrectivesWithRiskScenarios);
				} else {
					if (correctivesWithRiskScenariosShouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean preventivesAndCorrectivesWithRiskScenariosShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (true));
				if (preventivesAndCorrectivesWithRiskScenariosShouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourcePreventivesAndCorrectivesWithRiskScenarios;
					sourcePreventivesAndCorrectivesWithRiskScenarios = this.isPreventivesAndCorrectivesWithRiskScenarios();
					boolean copyPreventivesAndCorrectivesWithRiskScenarios = strategy.copy(LocatorUtils.property(locator, "preventivesAndCorrectivesWithRiskScenarios", sourcePreventivesAndCorrectivesWithRiskScenarios), sourcePreventivesAndCorrectivesWithRiskScenarios, (true));
					copy.setPreventivesAndCorrectivesWithRiskScenarios(copyPreventivesAndCorrectivesWithRiskScenarios);
				} else {
					if (preventivesAndCorrectivesWithRiskScenariosShouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				// The strategy is told whether the source value is present. TRUE copies it, FALSE
				// clears the copy's field to null, and any other answer leaves the target's
				// current value as it was.
				Boolean maxNumberOfRisksActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetMaxNumberOfRisksActivated()));
				if (maxNumberOfRisksActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
					Integer sourceMaxNumberOfRisksActivated;
					sourceMaxNumberOfRisksActivated = this.getMaxNumberOfRisksActivated();
					// The cast is needed because the strategy's copy returns Object for
					// non-primitive values. Null is only passed when the source is unset, and in
					// that case this branch only runs if the strategy still answers TRUE.
					Integer copyMaxNumberOfRisksActivated = ((Integer) strategy.copy(LocatorUtils.property(locator, "maxNumberOfRisksActivated", sourceMaxNumberOfRisksActivated), sourceMaxNumberOfRisksActivated, (this.isSetMaxNumberOfRisksActivated())));
					copy.setMaxNumberOfRisksActivated(copyMaxNumberOfRisksActivated);
				} else {
					if (maxNumberOfRisksActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
						// The field is written directly rather than through the setter. The result
						// is the same null either way, so an absent source value also erases an
						// older value in a reused target.
						copy.maxNumberOfRisksActivated = null;
					}
				}
			}
			{
				// Follows the same three-way rule as the risk limit above: TRUE copies, FALSE
				// clears to null, and any other answer keeps the target's value.
				Boolean maxNumberOfOpportunitiesActivatedShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetMaxNumberOfOpportunitiesActivated()));
				if (maxNumberOfOpportunitiesActivatedShouldBeCopiedAndSet == Boolean.TRUE) {
					Integer sourceMaxNumberOfOpportunitiesActivated;
					sourceMaxNumberOfOpportunitiesActivated = this.getMaxNumberOfOpportunitiesActivated();
					Integer copyMaxNumberOfOpportunitiesActivated = ((Integer) strategy.copy(LocatorUtils.property(locator, "maxNumberOfOpportunitiesActivated", sourceMaxNumberOfOpportunitiesActivated), sourceMaxNumberOfOpportunitiesActivated, (this.isSetMaxNumberOfOpportunitiesActivated())));
					copy.setMaxNumberOfOpportunitiesActivated(copyMaxNumberOfOpportunitiesActivated);
				} else {
					if (maxNumberOfOpportunitiesActivatedShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.maxNumberOfOpportunitiesActivated = null;
					}
				}
			}
		}
		return draftCopy;
	}

	// This is the single place where instances for cloning and copying are created. Both clone and
	// copyTo with a null target depend on it returning this exact type or a subclass.
	public Object createNewInstance() {
		return new GJaxbGlobalManagement();
	}

}
