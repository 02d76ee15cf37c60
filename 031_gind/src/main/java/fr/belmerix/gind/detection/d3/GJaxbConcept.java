/*
 * JAXB-bound value for a `concept` element that carries a qualified name and three optional float
 * costs as XML attributes. The costs are held as nullable Float so that an absent attribute stays
 * distinct from 0. The isSet and unset methods expose that state, while the primitive getters and
 * setters box and unbox around it. toString, equals, hashCode and clone each delegate to a
 * jaxb2-commons strategy overload with a null locator. Those overloads walk the fields in the same
 * order (name, additionCost, deletionCost, modificationCost), passing each value together with its
 * isSet flag. copyTo fills either the given target or a fresh instance from createNewInstance.
 */
package fr.belmerix.gind.detection.d3;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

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
 * Field access makes JAXB read and write the fields directly, so marshalling never goes through
 * the float getters that would fail on unset costs; the empty type name makes this an anonymous
 * type for the root element `concept`.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "concept")
public class GJaxbConcept extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    /**
     * Null means unset; there is no unsetName, so setName(null) is the way to clear it.
     */
    @XmlAttribute(name = "name")
    protected QName name;
    /**
     * Boxed so that a missing attribute unmarshals to null rather than 0; JAXB omits a null
     * attribute when marshalling.
     */
    @XmlAttribute(name = "additionCost")
    protected Float additionCost;
    @XmlAttribute(name = "deletionCost")
    protected Float deletionCost;
    @XmlAttribute(name = "modificationCost")
    protected Float modificationCost;
	/**
     * Obtient la valeur de la propriété name.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getName() {
        return name;
    }

    /**
     * Définit la valeur de la propriété name.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setName(QName value) {
        this.name = value;
    }

    /**
     * Indique si la propriété name est définie.
     * 
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Obtient la valeur de la propriété additionCost.
     * 
     */
    public float getAdditionCost() {
        // Unboxes the field, so call only when isSetAdditionCost is true: a null Float throws
        // NullPointerException here.
        return additionCost;
    }

    /**
     * Définit la valeur de la propriété additionCost.
     * 
     */
    public void setAdditionCost(float value) {
        // Autoboxes, so isSetAdditionCost is true afterwards; to return to the unset state use
        // unsetAdditionCost, not this setter.
        this.additionCost = value;
    }

    /**
     * Indique si la propriété additionCost est définie.
     * 
     */
    public boolean isSetAdditionCost() {
        return (this.additionCost!= null);
    }

    /**
     * Supprime la valeur de la propriété additionCost.
     * 
     */
    public void unsetAdditionCost() {
        // Back to null, so the attribute is left out when marshalled and isSetAdditionCost turns
        // false.
        this.additionCost = null;
    }

    /**
     * Obtient la valeur de la propriété deletionCost.
     * 
     */
    public float getDeletionCost() {
        // Same rule as getAdditionCost: throws NullPointerException when deletionCost is unset.
        return deletionCost;
    }

    /**
     * Définit la valeur de la propriété deletionCost.
     * 
     */
    public void setDeletionCost(float value) {
        this.deletionCost = value;
    }

    /**
     * Indique si la propriété deletionCost est définie.
     * 
     */
    public boolean isSetDeletionCost() {
        return (this.deletionCost!= null);
    }

    /**
     * Supprime la valeur de la propriété deletionCost.
     * 
     */
    public void unsetDeletionCost() {
        this.deletionCost = null;
    }

    /**
     * Obtient la valeur de la propriété modificationCost.
     * 
     */
    public float getModificationCost() {
        // Throws NullPointerException when modificationCost is unset; check isSetModificationCost
        // first.
        return modificationCost;
    }

    /**
     * Définit la valeur de la propriété modificationCost.
     * 
     */
    public void setModificationCost(float value) {
        this.modificationCost = value;
    }

    /**
     * Indique si la propriété modificationCost est définie.
     * 
     */
    public boolean isSetModificationCost() {
        return (this.modificationCost!= null);
    }

    /**
     * Supprime la valeur de la propriété modificationCost.
     * 
     */
    public void unsetModificationCost() {
        this.modificationCost = null;
    }
    @Override
	public String toString() {
		ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		// Null locator because this object is the root of the rendering.
		this.append(null, buffer, strategy);
		return buffer.toString();
	}

	/**
	 * Wraps the field list between the strategy's start and end markers for this object.
	 */
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		this.appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	/**
	 * Each field goes to the strategy with its isSet flag, so the strategy can tell an unset cost
	 * from one set to 0.
	 */
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			QName theName;
			theName = this.getName();
			strategy.appendField(locator, this, "name", buffer, theName, this.isSetName());
		}
		{
			float theAdditionCost;
			// The 0.0f placeholder avoids unboxing null; the false flag passed next marks it as
			// absent, not as a real zero.
			theAdditionCost = (this.isSetAdditionCost() ? this.getAdditionCost() : 0.0f);
			strategy.appendField(locator, this, "additionCost", buffer, theAdditionCost, this.isSetAdditionCost());
		}
		{
			float theDeletionCost;
			theDeletionCost = (this.isSetDeletionCost() ? this.getDeletionCost() : 0.0f);
			strategy.appendField(locator, this, "deletionCost", buffer, theDeletionCost, this.isSetDeletionCost());
		}
		{
			float theModificationCost;
			theModificationCost = (this.isSetModificationCost() ? this.getModificationCost() : 0.0f);
			strategy.appendField(locator, this, "modificationCost", buffer, theModificationCost, this.isSetModificationCost());
		}
		return buffer;
	}

	/**
	 * The exact-class test runs before the identity test, so null and any subclass instance are
	 * never equal to this object.
	 */
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		if ((object == null)||(this.getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// The cast cannot fail because getClass matched above.
		final GJaxbConcept that = ((GJaxbConcept) object);
		{
			QName lhsName;
			lhsName = this.getName();
			QName rhsName;
			rhsName = that.getName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, this.isSetName(), that.isSetName())) {
				return false;
			}
		}
		{
			float lhsAdditionCost;
			// Unset costs become 0.0f only as placeholders; both isSet flags go to the strategy,
			// which decides whether unset and set-to-0 compare equal.
			lhsAdditionCost = (this.isSetAdditionCost() ? this.getAdditionCost() : 0.0f);
			float rhsAdditionCost;
			rhsAdditionCost = (that.isSetAdditionCost() ? that.getAdditionCost() : 0.0f);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "additionCost", lhsAdditionCost), LocatorUtils.property(thatLocator, "additionCost", rhsAdditionCost), lhsAdditionCost, rhsAdditionCost, this.isSetAdditionCost(), that.isSetAdditionCost())) {
				return false;
			}
		}
		{
			float lhsDeletionCost;
			lhsDeletionCost = (this.isSetDeletionCost() ? this.getDeletionCost() : 0.0f);
			float rhsDeletionCost;
			rhsDeletionCost = (that.isSetDeletionCost() ? that.getDeletionCost() : 0.0f);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "deletionCost", lhsDeletionCost), LocatorUtils.property(thatLocator, "deletionCost", rhsDeletionCost), lhsDeletionCost, rhsDeletionCost, this.isSetDeletionCost(), that.isSetDeletionCost())) {
				return false;
			}
		}
		{
			float lhsModificationCost;
			lhsModificationCost = (this.isSetModificationCost() ? this.getModificationCost() : 0.0f);
			float rhsModificationCost;
			rhsModificationCost = (that.isSetModificationCost() ? that.getModificationCost() : 0.0f);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "modificationCost", lhsModificationCost), LocatorUtils.property(thatLocator, "modificationCost", rhsModificationCost), lhsModificationCost, rhsModificationCost, this.isSetModificationCost(), that.isSetModificationCost())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Object.equals routed through JAXBEqualsStrategy, so it uses the same per-field rules as the
	 * locator overload.
	 */
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	/**
	 * Starts at 1 and folds in the fields in the same order and with the same isSet flags as
	 * equals, keeping hashCode consistent with equals.
	 */
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		int currentHashCode = 1;
		{
			QName theName;
			theName = this.getName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, this.isSetName());
		}
		{
			float theAdditionCost;
			theAdditionCost = (this.isSetAdditionCost() ? this.getAdditionCost() : 0.0f);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "additionCost", theAdditionCost), currentHashCode, theAdditionCost, this.isSetAdditionCost());
		}
		{
			float theDeletionCost;
			theDeletionCost = (this.isSetDeletionCost() ? this.getDeletionCost() : 0.0f);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "deletionCost", theDeletionCost), currentHashCode, theDeletionCost, this.isSetDeletionCost());
		}
		{
			float theModificationCost;
			theModificationCost = (this.isSetModificationCost() ? this.getModificationCost() : 0.0f);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "modificationCost", theModificationCost), currentHashCode, theModificationCost, this.isSetModificationCost());
		}
		return currentHashCode;
	}

	/**
	 * Uses JAXBHashCodeStrategy with no locator, matching the strategy used by equals(Object).
	 */
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	/**
	 * Does not call super.clone; it builds a new object through createNewInstance and fills it
	 * with copyTo, so a subclass overriding createNewInstance gets its own type back.
	 */
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	/**
	 * A null target gets a fresh instance; a target that is not a GJaxbConcept is returned
	 * untouched.
	 */
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof GJaxbConcept) {
			final GJaxbConcept copy = ((GJaxbConcept) draftCopy);
			{
				// The strategy answers TRUE (copy), FALSE (clear the target's value) or null
				// (leave the target's value as it is); the == tests against the Boolean constants
				// keep these three cases apart.
				Boolean nameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetName());
				if (nameShouldBeCopiedAndSet == Boolean.TRUE) {
					QName sourceName;
					sourceName = this.getName();
					QName copyName = ((QName) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, this.isSetName()));
					copy.setName(copyName);
				} else {
					if (nameShouldBeCopiedAndSet == Boolean.FALSE) {
						// Written to the field directly because there is no unsetName.
						copy.name = null;
					}
				}
			}
			{
				Boolean additionCostShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAdditionCost());
				if (additionCostShouldBeCopiedAndSet == Boolean.TRUE) {
					float sourceAdditionCost;
					// For an unset source, 0.0f stands in only until the strategy sees the false
					// isSet flag passed alongside it.
					sourceAdditionCost = (this.isSetAdditionCost() ? this.getAdditionCost() : 0.0f);
					float copyAdditionCost = ((float) strategy.copy(LocatorUtils.property(locator, "additionCost", sourceAdditionCost), sourceAdditionCost, this.isSetAdditionCost()));
					copy.setAdditionCost(copyAdditionCost);
				} else {
					if (additionCostShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetAdditionCost();
					}
				}
			}
			{
				Boolean deletionCostShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetDeletionCost());
				if (deletionCostShouldBeCopiedAndSet == Boolean.TRUE) {
					float sourceDeletionCost;
					sourceDeletionCost = (this.isSetDeletionCost() ? this.getDeletionCost() : 0.0f);
					float copyDeletionCost = ((float) strategy.copy(LocatorUtils.property(locator, "deletionCost", sourceDeletionCost), sourceDeletionCost, this.isSetDeletionCost()));
					copy.setDeletionCost(copyDeletionCost);
				} else {
					if (deletionCostShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetDeletionCost();
					}
				}
			}
			{
				Boolean modificationCostShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetModificationCost());
				if (modificationCostShouldBeCopiedAndSet == Boolean.TRUE) {
					float sourceModificationCost;
					sourceModificationCost = (this.isSetModificationCost() ? this.getModificationCost() : 0.0f);
					float copyModificationCost = ((float) strategy.copy(LocatorUtils.property(locator, "modificationCost", sourceModificationCost), sourceModificationCost, this.isSetModificationCost()));
					copy.setModificationCost(copyModificationCost);
				} else {
					if (modificationCostShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetModificationCost();
					}
				}
			}
		}
		// Returns the object that was filled, which is the caller's target when one was given.
		return draftCopy;
	}

	/**
	 * Factory hook used by clone and by copyTo when no target is passed.
	 */
	public Object createNewInstance() {
		return new GJaxbConcept();
	}
}
