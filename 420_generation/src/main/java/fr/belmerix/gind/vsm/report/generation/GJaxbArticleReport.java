/*
 * Holds one article's report figures, a required name plus six double measures, and maps them to
 * an articleReport XML element through field-level JAXB binding. The toString, equals, hashCode
 * and copy methods each walk the same seven properties in propOrder order. Each hands every value
 * to a jaxb2-basics strategy, together with a locator built from the property name. The
 * no-argument overloads supply the strategy's INSTANCE and a null root locator, then delegate to
 * the locator-taking overloads. Both clone and copyTo build on createNewInstance, so a subclass
 * that overrides it gets copies of its own type.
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

/**
 * FIELD access makes JAXB read and write the protected fields directly, so getters and setters are
 * bypassed during marshalling. propOrder fixes the child element order, and name = "" leaves the
 * type anonymous, bound only to the root element declared below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "leadTime", "averageWip", "endingWip", "inputQuantity", "outputQuantity",
		"assembleQuantity" })
@XmlRootElement(name = "articleReport")
public class GJaxbArticleReport extends AbstractJaxbObject implements Cloneable, CopyTo, Equals, HashCode, ToString {

	// Required only in the schema sense; nothing in this class rejects null, and isSetName is the
	// only property check here that can return false.
	@XmlElement(required = true)
	protected String name;
	// Primitive doubles default to 0.0, so a report whose values were never set still marshals,
	// prints and compares as zeros.
	protected double leadTime;
	protected double averageWip;
	protected double endingWip;
	protected double inputQuantity;
	protected double outputQuantity;
	protected double assembleQuantity;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Returns true if the name property is non-null.
	 * 
	 */
	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * Gets the value of the leadTime property.
	 * 
	 */
	public double getLeadTime() {
		return leadTime;
	}

	/**
	 * Sets the value of the leadTime property.
	 * 
	 */
	public void setLeadTime(double value) {
		this.leadTime = value;
	}

	/**
	 * Returns true if the leadTime property is non-null.
	 * 
	 */
	public boolean isSetLeadTime() {
		// A primitive cannot be null, so every double property is reported as set, and an
		// untouched field reads 0.0 that cannot be told apart from an explicit zero. copyTo relies
		// on this by copying the doubles without a guard.
		return true;
	}

	/**
	 * Gets the value of the averageWip property.
	 * 
	 */
	public double getAverageWip() {
		return averageWip;
	}

	/**
	 * Sets the value of the averageWip property.
	 * 
	 */
	public void setAverageWip(double value) {
		this.averageWip = value;
	}

	/**
	 * Returns true if the averageWip property is non-null.
	 * 
	 */
	public boolean isSetAverageWip() {
		return true;
	}

	/**
	 * Gets the value of the endingWip property.
	 * 
	 */
	public double getEndingWip() {
		return endingWip;
	}

	/**
	 * Sets the value of the endingWip property.
	 * 
	 */
	public void setEndingWip(double value) {
		this.endingWip = value;
	}

	/**
	 * Returns true if the endingWip property is non-null.
	 * 
	 */
	public boolean isSetEndingWip() {
		return true;
	}

	/**
	 * Gets the value of the inputQuantity property.
	 * 
	 */
	public double getInputQuantity() {
		return inputQuantity;
	}

	/**
	 * Sets the value of the inputQuantity property.
	 * 
	 */
	public void setInputQuantity(double value) {
		this.inputQuantity = value;
	}

	/**
	 * Returns true if the inputQuantity property is non-null.
	 * 
	 */
	public boolean isSetInputQuantity() {
		return true;
	}

	/**
	 * Gets the value of the outputQuantity property.
	 * 
	 */
	public double getOutputQuantity() {
		return outputQuantity;
	}

	/**
	 * Sets the value of the outputQuantity property.
	 * 
	 */
	public void setOutputQuantity(double value) {
		this.outputQuantity = value;
	}

	/**
	 * Returns true if the outputQuantity property is non-null.
	 * 
	 */
	public boolean isSetOutputQuantity() {
		return true;
	}

	/**
	 * Gets the value of the assembleQuantity property.
	 * 
	 */
	public double getAssembleQuantity() {
		return assembleQuantity;
	}

	/**
	 * Sets the value of the assembleQuantity property.
	 * 
	 */
	public void setAssembleQuantity(double value) {
		this.assembleQuantity = value;
	}

	/**
	 * Returns true if the assembleQuantity property is non-null.
	 * 
	 */
	public boolean isSetAssembleQuantity() {
		return true;
	}

	public String toString() {
		// A null locator marks this object as the root of the printed graph; nested objects get
		// their locators from a parent's strategy instead.
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Wraps the field list in the strategy's start and end markers, and a parent object's strategy
	// can call this to nest this report inside its own output.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Field order here matches propOrder. A property added to the class must be appended here as
	// well as in equals, hashCode and copyTo, or the four would disagree.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			String theName;
			theName = this.getName();
			strategy.appendField(locator, this, "name", buffer, theName);
		}
		{
			double theLeadTime;
			theLeadTime = this.getLeadTime();
			strategy.appendField(locator, this, "leadTime", buffer, theLeadTime);
		}
		{
			double theAverageWip;
			theAverageWip = this.getAverageWip();
			strategy.appendField(locator, this, "averageWip", buffer, theAverageWip);
		}
		{
			double theEndingWip;
			theEndingWip = this.getEndingWip();
			strategy.appendField(locator, this, "endingWip", buffer, theEndingWip);
		}
		{
			double theInputQuantity;
			theInputQuantity = this.getInputQuantity();
			strategy.appendField(locator, this, "inputQuantity", buffer, theInputQuantity);
		}
		{
			double theOutputQuantity;
			theOutputQuantity = this.getOutputQuantity();
			strategy.appendField(locator, this, "outputQuantity", buffer, theOutputQuantity);
		}
		{
			double theAssembleQuantity;
			theAssembleQuantity = this.getAssembleQuantity();
			strategy.appendField(locator, this, "assembleQuantity", buffer, theAssembleQuantity);
		}
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
			EqualsStrategy strategy) {
		// The type test comes first, so a null argument yields false without any dereference. The
		// identity check then skips the field walk when both sides are the same instance.
		if (!(object instanceof GJaxbArticleReport)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbArticleReport that = ((GJaxbArticleReport) object);
		{
			String lhsName;
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			// Either name may be null; both raw values go to the strategy, which decides how null
			// compares.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName),
					LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName)) {
				return false;
			}
		}
		{
			double lhsLeadTime;
			lhsLeadTime = this.getLeadTime();
			double rhsLeadTime;
			rhsLeadTime = that.getLeadTime();
			// Each block returns as soon as one property differs. For example, two reports with
			// the same name and leadTime 2.0 against 3.0 return false here, and the five later
			// doubles are never compared.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "leadTime", lhsLeadTime),
					LocatorUtils.property(thatLocator, "leadTime", rhsLeadTime), lhsLeadTime, rhsLeadTime)) {
				return false;
			}
		}
		{
			double lhsAverageWip;
			lhsAverageWip = this.getAverageWip();
			double rhsAverageWip;
			rhsAverageWip = that.getAverageWip();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "averageWip", lhsAverageWip),
					LocatorUtils.property(thatLocator, "averageWip", rhsAverageWip), lhsAverageWip, rhsAverageWip)) {
				return false;
			}
		}
		{
			double lhsEndingWip;
			lhsEndingWip = this.getEndingWip();
			double rhsEndingWip;
			rhsEndingWip = that.getEndingWip();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "endingWip", lhsEndingWip),
					LocatorUtils.property(thatLocator, "endingWip", rhsEndingWip), lhsEndingWip, rhsEndingWip)) {
				return false;
			}
		}
		{
			double lhsInputQuantity;
			lhsInputQuantity = this.getInputQuantity();
			double rhsInputQuantity;
			rhsInputQuantity = that.getInputQuantity();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "inputQuantity", lhsInputQuantity),
					LocatorUtils.property(thatLocator, "inputQuantity", rhsInputQuantity), lhsInputQuantity,
					rhsInputQuantity)) {
				return false;
			}
		}
		{
			double lhsOutputQuantity;
			lhsOutputQuantity = this.getOutputQuantity();
			double rhsOutputQuantity;
			rhsOutputQuantity = that.getOutputQuantity();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "outputQuantity", lhsOutputQuantity),
					LocatorUtils.property(thatLocator, "outputQuantity", rhsOutputQuantity), lhsOutputQuantity,
					rhsOutputQuantity)) {
				return false;
			}
		}
		{
			double lhsAssembleQuantity;
			lhsAssembleQuantity = this.getAssembleQuantity();
			double rhsAssembleQuantity;
			rhsAssembleQuantity = that.getAssembleQuantity();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "assembleQuantity", lhsAssembleQuantity),
					LocatorUtils.property(thatLocator, "assembleQuantity", rhsAssembleQuantity), lhsAssembleQuantity,
					rhsAssembleQuantity)) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		// Null locators start the comparison at the root. Hash-based collections call this
		// overload, so it must stay consistent with hashCode below.
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		// Seeded with 1 and threaded through the strategy one property at a time, so the result
		// depends on both the values and their order. The properties folded in must be exactly
		// those that equals compares, or equal reports could hash differently.
		int currentHashCode = 1;
		{
			String theName;
			theName = this.getName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode,
					theName);
		}
		{
			double theLeadTime;
			theLeadTime = this.getLeadTime();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "leadTime", theLeadTime), currentHashCode,
					theLeadTime);
		}
		{
			double theAverageWip;
			theAverageWip = this.getAverageWip();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "averageWip", theAverageWip),
					currentHashCode, theAverageWip);
		}
		{
			double theEndingWip;
			theEndingWip = this.getEndingWip();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endingWip", theEndingWip),
					currentHashCode, theEndingWip);
		}
		{
			double theInputQuantity;
			theInputQuantity = this.getInputQuantity();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inputQuantity", theInputQuantity),
					currentHashCode, theInputQuantity);
		}
		{
			double theOutputQuantity;
			theOutputQuantity = this.getOutputQuantity();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "outputQuantity", theOutputQuantity),
					currentHashCode, theOutputQuantity);
		}
		{
			double theAssembleQuantity;
			theAssembleQuantity = this.getAssembleQuantity();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "assembleQuantity", theAssembleQuantity),
					currentHashCode, theAssembleQuantity);
		}
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	public Object clone() {
		// Builds a fresh instance and fills it through copyTo instead of calling Object.clone. No
		// CloneNotSupportedException path exists, and the copy's type follows createNewInstance.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		// A null target gets a new instance. A target of another type is returned untouched,
		// because the instanceof branch below is then skipped.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbArticleReport) {
			final GJaxbArticleReport copy = ((GJaxbArticleReport) draftCopy);
			// The name is the only property with a real unset state, so it is the only one copied
			// conditionally.
			if (this.isSetName()) {
				String sourceName;
				sourceName = this.getName();
				String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName),
						sourceName));
				copy.setName(copyName);
			} else {
				// Writes the field directly to clear a name left on a reused target. Without this,
				// copying an unnamed report onto an existing one would keep the old name.
				copy.name = null;
			}
			{
				// No isSet guard is needed because the double properties always report set, so
				// each value overwrites the target's.
				double sourceLeadTime;
				sourceLeadTime = this.getLeadTime();
				double copyLeadTime = strategy.copy(LocatorUtils.property(locator, "leadTime", sourceLeadTime),
						sourceLeadTime);
				copy.setLeadTime(copyLeadTime);
			}
			{
				double sourceAverageWip;
				sourceAverageWip = this.getAverageWip();
				double copyAverageWip = strategy.copy(LocatorUtils.property(locator, "averageWip", sourceAverageWip),
						sourceAverageWip);
				copy.setAverageWip(copyAverageWip);
			}
			{
				double sourceEndingWip;
				sourceEndingWip = this.getEndingWip();
				double copyEndingWip = strategy.copy(LocatorUtils.property(locator, "endingWip", sourceEndingWip),
						sourceEndingWip);
				copy.setEndingWip(copyEndingWip);
			}
			{
				double sourceInputQuantity;
				sourceInputQuantity = this.getInputQuantity();
				double copyInputQuantity = strategy.copy(LocatorUtils.property(locator, "inputQuantity", sourceInputQuantity),
						sourceInputQuantity);
				copy.setInputQuantity(copyInputQuantity);
			}
			{
				double sourceOutputQuantity;
				sourceOutputQuantity = this.getOutputQuantity();
				double copyOutputQuantity = strategy.copy(LocatorUtils.property(locator, "outputQuantity", sourceOutputQuantity),
						sourceOutputQuantity);
				copy.setOutputQuantity(copyOutputQuantity);
			}
			{
				double sourceAssembleQuantity;
				sourceAssembleQuantity = this.getAssembleQuantity();
				double copyAssembleQuantity = strategy.copy(
						LocatorUtils.property(locator, "assembleQuantity", sourceAssembleQuantity), sourceAssembleQuantity);
				copy.setAssembleQuantity(copyAssembleQuantity);
			}
		}
		return draftCopy;
	}

	public Object createNewInstance() {
		// Subclasses can override this so that clone and copyTo(null) produce their own type.
		return new GJaxbArticleReport();
	}

}
