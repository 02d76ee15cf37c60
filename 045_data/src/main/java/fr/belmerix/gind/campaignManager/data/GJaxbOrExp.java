/*
 * Holds a pair of expression operands, left and right, as a JAXB-bound object mapped to an XML
 * element named orExp. Marshalling reads and writes the two fields directly, in the order expLeft
 * then expRight. The plain equals, hashCode, toString and clone entry points each pick the default
 * JAXB strategy and delegate to the locator-aware overloads, which visit the same two fields in
 * the same order, so the four operations stay in step. Copying follows the strategy's decision for
 * each field, so a caller-supplied target can be filled, cleared or left as it was.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 * Field access means JAXB binds expLeft and expRight themselves, not the getters, so changing a
 * getter does not change the XML; propOrder fixes the order of their elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "expLeft", "expRight" })
@XmlRootElement(name = "orExp")
public class GJaxbOrExp extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// Marked required for the schema, but nothing in this class rejects a null operand;
	// isSetExpLeft simply reports null as unset.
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

	// Null means unset; the equals, hashCode, toString and copy strategies receive this flag
	// alongside the value.
	public boolean isSetExpLeft() {
		return (this.expLeft != null);
	}

	public GJaxbExpression getExpRight() {
		return expRight;
	}

	public void setExpRight(GJaxbExpression value) {
		this.expRight = value;
	}

	public boolean isSetExpRight() {
		return (this.expRight != null);
	}

	// Uses the shared JAXB toString strategy with no locator, so the text comes from append: the
	// start marker, both fields, then the end marker.
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			GJaxbExpression theExpLeft;
			theExpLeft = this.getExpLeft();
			strategy.appendField(locator, this, "expLeft", buffer, theExpLeft, this.isSetExpLeft());
		}
		{
			GJaxbExpression theExpRight;
			theExpRight = this.getExpRight();
			strategy.appendField(locator, this, "expRight", buffer, theExpRight, this.isSetExpRight());
		}
		return buffer;
	}

	// Rejects null and any other runtime class before the identity shortcut, so a subclass
	// instance never equals a GJaxbOrExp. The left operand is compared first, and a mismatch there
	// returns false without checking the right one.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbOrExp that = ((GJaxbOrExp) object);
		{
			GJaxbExpression lhsExpLeft;
			lhsExpLeft = this.getExpLeft();
			GJaxbExpression rhsExpLeft;
			rhsExpLeft = that.getExpLeft();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "expLeft", lhsExpLeft), LocatorUtils.property(thatLocator, "expLeft", rhsExpLeft), lhsExpLeft,
					rhsExpLeft, this.isSetExpLeft(), that.isSetExpLeft())) {
				return false;
			}
		}
		{
			GJaxbExpression lhsExpRight;
			lhsExpRight = this.getExpRight();
			GJaxbExpression rhsExpRight;
			rhsExpRight = that.getExpRight();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "expRight", lhsExpRight), LocatorUtils.property(thatLocator, "expRight", rhsExpRight), lhsExpRight,
					rhsExpRight, this.isSetExpRight(), that.isSetExpRight())) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts from 1 and folds in expLeft and then expRight, passing the running value to the
	// strategy at each step; reordering the blocks changes the hash values produced, while equals
	// stays the same.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		int currentHashCode = 1;
		{
			GJaxbExpression theExpLeft;
			theExpLeft = this.getExpLeft();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "expLeft", theExpLeft), currentHashCode, theExpLeft, this.isSetExpLeft());
		}
		{
			GJaxbExpression theExpRight;
			theExpRight = this.getExpRight();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "expRight", theExpRight), currentHashCode, theExpRight, this.isSetExpRight());
		}
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Builds a fresh instance and copies into it with the default JAXB copy strategy, rather than
	// using Object.clone.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target gets a fresh instance; a target of another type is returned untouched
		// because the instanceof check below fails.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbOrExp) {
			final GJaxbOrExp copy = ((GJaxbOrExp) draftCopy);
			{
				// The strategy answers TRUE to copy the operand, FALSE to clear it on the target,
				// or null, in which case the target keeps whatever expLeft it already had.
				Boolean explicitShouldBeCopiedAndSetExpLeft = strategy.shouldBeCopiedAndSet(locator, isSetExpLeft());
				if (explicitShouldBeCopiedAndSetExpLeft == Boolean.TRUE) {
					GJaxbExpression sourceExpLeft;
					sourceExpLeft = this.getExpLeft();
					GJaxbExpression copyExpLeft = ((GJaxbExpression) strategy.copy(LocatorUtils.property(locator, "expLeft", sourceExpLeft), sourceExpLeft, this.isSetExpLeft()));
					copy.setExpLeft(copyExpLeft);
				} else {
					if (explicitShouldBeCopiedAndSetExpLeft == Boolean.FALSE) {
						copy.expLeft = null;
					}
				}
			}
			{
				Boolean explicitShouldBeCopiedAndSetExpRight = strategy.shouldBeCopiedAndSet(locator, isSetExpRight());
				if (explicitShouldBeCopiedAndSetExpRight == Boolean.TRUE) {
					GJaxbExpression sourceExpRight;
					sourceExpRight = this.getExpRight();
					GJaxbExpression copyExpRight = ((GJaxbExpression) strategy.copy(LocatorUtils.property(locator, "expRight", sourceExpRight), sourceExpRight, this.isSetExpRight()));
					copy.setExpRight(copyExpRight);
				} else {
					if (explicitShouldBeCopiedAndSetExpRight == Boolean.FALSE) {
						copy.expRight = null;
					}
				}
			}
		}
		return draftCopy;
	}

	public Object createNewInstance() {
		return new GJaxbOrExp();
	}

}
