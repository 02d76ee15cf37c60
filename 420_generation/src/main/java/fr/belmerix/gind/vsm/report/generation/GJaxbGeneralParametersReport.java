/*
 * Carries two double figures named for average and maximum working capital, and maps them to a
 * generalParametersReport XML element under underscored element names. toString, equals, hashCode
 * and copyTo each visit both properties in propOrder order, passing each value and a
 * property-named locator to a jaxb2-basics strategy. The parameterless overloads supply the
 * strategy's INSTANCE with a null root locator.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "averageWorkingCapital", "maximumWorkingCapital" })
@XmlRootElement(name = "generalParametersReport")
public class GJaxbGeneralParametersReport extends AbstractJaxbObject
		implements Cloneable, CopyTo, Equals, HashCode, ToString {

	// The XML element name differs from the Java name, so renaming the field leaves the XML
	// unchanged. toString and the locators below use the Java property name, not
	// Average_Working_Capital.
	@XmlElement(name = "Average_Working_Capital")
	protected double averageWorkingCapital;
	// Neither double is marked required, and an absent element leaves the field at its default
	// 0.0.
	@XmlElement(name = "Maximum_Working_Capital")
	protected double maximumWorkingCapital;

	/**
	 * Gets the value of the averageWorkingCapital property.
	 * 
	 */
	public double getAverageWorkingCapital() {
		return averageWorkingCapital;
	}

	/**
	 * Sets the value of the averageWorkingCapital property.
	 * 
	 */
	public void setAverageWorkingCapital(double value) {
		this.averageWorkingCapital = value;
	}

	/**
	 * Returns true if the averageWorkingCapital property is non-null.
	 * 
	 */
	public boolean isSetAverageWorkingCapital() {
		// Always true because a primitive double cannot be null; a value never assigned reads 0.0.
		return true;
	}

	/**
	 * Gets the value of the maximumWorkingCapital property.
	 * 
	 */
	public double getMaximumWorkingCapital() {
		return maximumWorkingCapital;
	}

	/**
	 * Sets the value of the maximumWorkingCapital property.
	 * 
	 */
	public void setMaximumWorkingCapital(double value) {
		this.maximumWorkingCapital = value;
	}

	/**
	 * Returns true if the maximumWorkingCapital property is non-null.
	 * 
	 */
	public boolean isSetMaximumWorkingCapital() {
		return true;
	}

	public String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		// The null locator marks this report as the root of the printed output.
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			double theAverageWorkingCapital;
			theAverageWorkingCapital = this.getAverageWorkingCapital();
			strategy.appendField(locator, this, "averageWorkingCapital", buffer, theAverageWorkingCapital);
		}
		{
			double theMaximumWorkingCapital;
			theMaximumWorkingCapital = this.getMaximumWorkingCapital();
			strategy.appendField(locator, this, "maximumWorkingCapital", buffer, theMaximumWorkingCapital);
		}
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
			EqualsStrategy strategy) {
		// A null argument fails the type test and returns false, and the same instance skips the
		// field comparisons.
		if (!(object instanceof GJaxbGeneralParametersReport)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbGeneralParametersReport that = ((GJaxbGeneralParametersReport) object);
		{
			double lhsAverageWorkingCapital;
			lhsAverageWorkingCapital = this.getAverageWorkingCapital();
			double rhsAverageWorkingCapital;
			rhsAverageWorkingCapital = that.getAverageWorkingCapital();
			// Comparison stops at the first differing property. Averages of 1.5 and 2.0 return
			// false here before the maximums are even read.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "averageWorkingCapital", lhsAverageWorkingCapital),
					LocatorUtils.property(thatLocator, "averageWorkingCapital", rhsAverageWorkingCapital),
					lhsAverageWorkingCapital, rhsAverageWorkingCapital)) {
				return false;
			}
		}
		{
			double lhsMaximumWorkingCapital;
			lhsMaximumWorkingCapital = this.getMaximumWorkingCapital();
			double rhsMaximumWorkingCapital;
			rhsMaximumWorkingCapital = that.getMaximumWorkingCapital();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "maximumWorkingCapital", lhsMaximumWorkingCapital),
					LocatorUtils.property(thatLocator, "maximumWorkingCapital", rhsMaximumWorkingCapital),
					lhsMaximumWorkingCapital, rhsMaximumWorkingCapital)) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		// Starts at 1 and folds both values in the same order as equals, so two reports equal
		// there also hash alike.
		int currentHashCode = 1;
		{
			double theAverageWorkingCapital;
			theAverageWorkingCapital = this.getAverageWorkingCapital();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "averageWorkingCapital", theAverageWorkingCapital),
					currentHashCode, theAverageWorkingCapital);
		}
		{
			double theMaximumWorkingCapital;
			theMaximumWorkingCapital = this.getMaximumWorkingCapital();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "maximumWorkingCapital", theMaximumWorkingCapital),
					currentHashCode, theMaximumWorkingCapital);
		}
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	public Object clone() {
		// Fills a fresh instance through copyTo rather than Object.clone, so no
		// CloneNotSupportedException can arise here.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		// With a null target a new instance is made. With a target of another type the instanceof
		// test fails and that object is returned unchanged. Copying onto an existing report that
		// holds a maximum of 5.0 overwrites it with this report's maximum.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbGeneralParametersReport) {
			final GJaxbGeneralParametersReport copy = ((GJaxbGeneralParametersReport) draftCopy);
			{
				double sourceAverageWorkingCapital;
				sourceAverageWorkingCapital = this.getAverageWorkingCapital();
				// No isSet guard: both doubles are always copied, overwriting whatever the target
				// held.
				double copyAverageWorkingCapital = strategy
						.copy(LocatorUtils.property(locator, "averageWorkingCapital", sourceAverageWorkingCapital),
								sourceAverageWorkingCapital);
				copy.setAverageWorkingCapital(copyAverageWorkingCapital);
			}
			{
				double sourceMaximumWorkingCapital;
				sourceMaximumWorkingCapital = this.getMaximumWorkingCapital();
				double copyMaximumWorkingCapital = strategy
						.copy(LocatorUtils.property(locator, "maximumWorkingCapital", sourceMaximumWorkingCapital),
								sourceMaximumWorkingCapital);
				copy.setMaximumWorkingCapital(copyMaximumWorkingCapital);
			}
		}
		return draftCopy;
	}

	public Object createNewInstance() {
		// clone and copyTo(null) depend on this, so a subclass overriding it gets copies of its
		// own type.
		return new GJaxbGeneralParametersReport();
	}

}
