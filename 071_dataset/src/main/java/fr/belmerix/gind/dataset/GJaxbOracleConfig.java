/*
 * Holds the JAXB-bound root element oracleConfig, which carries a single QName,
 * mappingDateTimeEvent. toString, equals, hashCode and copyTo each delegate to an overload that
 * takes an ObjectLocator and a jaxb2-basics strategy. The short forms pass that overload a null
 * locator and the strategy's shared INSTANCE. Each overload visits the one field and passes the
 * strategy both its value and whether it is set. clone creates a blank instance with
 * createNewInstance and fills it through copyTo.
 */
package fr.belmerix.gind.dataset;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mappingDateTimeEvent" })
@XmlRootElement(name = "oracleConfig")
public class GJaxbOracleConfig extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// The schema marks the element as mandatory, but nothing here stops it from being null; a null
	// value simply counts as unset.
	@XmlElement(required = true)
	protected QName mappingDateTimeEvent;

	/**
	 * Gets the value of the mappingDateTimeEvent property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getMappingDateTimeEvent() {
		return mappingDateTimeEvent;
	}

	/**
	 * Sets the value of the mappingDateTimeEvent property.
	 * 
	 * @param value allowed object is {@link QName }
	 * 
	 */
	public void setMappingDateTimeEvent(QName value) {
		this.mappingDateTimeEvent = value;
	}

	/**
	 * Returns true if the mappingDateTimeEvent property is set.
	 */
	public boolean isSetMappingDateTimeEvent() {
		// Here "set" means only non-null, and every strategy call below receives this flag
		// alongside the value.
		return (this.mappingDateTimeEvent != null);
	}

	@Override
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		// A null locator marks this object as the root of the path the strategy reports.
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
			QName theMappingDateTimeEvent;
			theMappingDateTimeEvent = this.getMappingDateTimeEvent();
			strategy.appendField(locator, this, "mappingDateTimeEvent", buffer, theMappingDateTimeEvent, this.isSetMappingDateTimeEvent());
		}
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// Classes must match exactly, so a subclass instance never equals this one. Null and
		// mismatched types return false before the identity shortcut is checked.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbOracleConfig that = ((GJaxbOracleConfig) object);
		{
			QName lhsMappingDateTimeEvent;
			lhsMappingDateTimeEvent = this.getMappingDateTimeEvent();
			QName rhsMappingDateTimeEvent;
			rhsMappingDateTimeEvent = that.getMappingDateTimeEvent();
			// Property locators record the path "mappingDateTimeEvent" under each side's locator,
			// and the strategy weighs both set flags as well as the values.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "mappingDateTimeEvent", lhsMappingDateTimeEvent), LocatorUtils.property(thatLocator, "mappingDateTimeEvent", rhsMappingDateTimeEvent), lhsMappingDateTimeEvent, rhsMappingDateTimeEvent, this.isSetMappingDateTimeEvent(), that.isSetMappingDateTimeEvent())) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// The hash starts at 1 and the strategy folds the field's value and set flag into it, so
		// the result agrees with equals for the same strategy family.
		int currentHashCode = 1;
		{
			QName theMappingDateTimeEvent;
			theMappingDateTimeEvent = this.getMappingDateTimeEvent();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "mappingDateTimeEvent", theMappingDateTimeEvent), currentHashCode, theMappingDateTimeEvent, this.isSetMappingDateTimeEvent());
		}
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	public Object clone() {
		// clone does not use Object.clone; it returns whatever copyTo produces on a fresh
		// instance.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target gets a new instance. A target of another type is returned unchanged,
		// because the instanceof test below skips the copying.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbOracleConfig) {
			final GJaxbOracleConfig copy = ((GJaxbOracleConfig) draftCopy);
			// The strategy answers with a Boolean. TRUE copies the value and FALSE clears the
			// target field. Any other answer, such as null, leaves the target's current value as
			// it was.
			final Boolean mappingDateTimeEventShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMappingDateTimeEvent());
			if (mappingDateTimeEventShouldBeCopiedAndSet == Boolean.TRUE) {
				QName sourceMappingDateTimeEvent;
				sourceMappingDateTimeEvent = this.getMappingDateTimeEvent();
				// The strategy decides how the QName value is duplicated for the copy.
				QName copyMappingDateTimeEvent = ((QName) strategy.copy(LocatorUtils.property(locator, "mappingDateTimeEvent", sourceMappingDateTimeEvent), sourceMappingDateTimeEvent, this.isSetMappingDateTimeEvent()));
				copy.setMappingDateTimeEvent(copyMappingDateTimeEvent);
			} else if (mappingDateTimeEventShouldBeCopiedAndSet == Boolean.FALSE) {
				// The field is assigned directly here, whereas the TRUE branch goes through the
				// setter.
				copy.mappingDateTimeEvent = null;
			}
		}
		return draftCopy;
	}

	public Object createNewInstance() {
		// clone, and copyTo when given no target, call this to get a blank object to copy into.
		return new GJaxbOracleConfig();
	}

}
