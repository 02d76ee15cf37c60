package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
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
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "aggregationType", "type", "min", "max", "decimal",
		"additionalMetaProperties", "alwaysSelected", "possibleMeasure", "defaultMeasure", "defaultUnit", "concernedRole",
		"isAnImpactForRisk", "isAnReducedImpactForStrategy", "visibleOnModeler", "impedanceDependency", "jsCondition", "category",
		"disabledUncertainly", "defaultUncertainlyMode", "defaultUncertainlyMethod", "defaultRangesMethodConfiguration",
		"defaultDescription" })
@XmlRootElement(name = "metaImpedance")
public class GJaxbMetaImpedance extends AbstractJaxbObject
		implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// Nothing in this class rejects a null name. setName accepts null, and isSetName then reports
	// false.
	@XmlElement(required = true)
	protected String name;
	// Each enum value is written as its own aggregation_type element, mapped as an xs:string.
	@XmlElement(name = "aggregation_type", required = true)
	@XmlSchemaType(name = "string")
	protected List<GJaxbAggregationType> aggregationType;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbImpedanceType type;
	// min, max and decimal carry no @XmlElement, so under FIELD access each maps to an element
	// named after the field. Being primitives, they always have a value to write.
	protected double min;
	protected double max;
	protected double decimal;
	// required only describes the element. setAdditionalMetaProperties still accepts null, and
	// isSet then reports false.
	@XmlElement(required = true)
	protected GJaxbAdditionalMetaProperties additionalMetaProperties;
	@XmlElement(defaultValue = "false")
	protected boolean alwaysSelected;
	// Each entry is written as a possible_measure element; an empty list is treated as unset.
	@XmlElement(name = "possible_measure")
	protected List<PossibleMeasure> possibleMeasure;
	@XmlElement(name = "default_measure")
	protected String defaultMeasure;
	@XmlElement(name = "default_unit")
	protected String defaultUnit;
	// With no @XmlElement, each role is written as a repeated concernedRole element named after
	// the field.
	protected List<GJaxbConcernedRole> concernedRole;
	// The Java field has no initializer, so an instance created with new starts at false whatever
	// defaultValue says. The annotation does not set the value on construction.
	@XmlElement(defaultValue = "true")
	protected boolean isAnImpactForRisk;
	// Like isAnImpactForRisk, this starts at false on construction despite the declared default of
	// true.
	@XmlElement(defaultValue = "true")
	protected boolean isAnReducedImpactForStrategy;
	// Repeated visibleOnModeler elements, named after the field since no @XmlElement names them.
	protected List<GJaxbVisibleOnModeler> visibleOnModeler;
	@XmlElement(name = "impedance_dependency")
	protected List<String> impedanceDependency;
	@XmlElement(name = "js_condition")
	protected String jsCondition;
	// Repeated category elements; an empty list is treated as absent.
	protected List<String> category;
	@XmlElement(defaultValue = "false")
	protected boolean disabledUncertainly;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbUncertainlyMode defaultUncertainlyMode;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbUncertainlyMethod defaultUncertainlyMethod;
	// Not marked required, unlike the two default uncertainty fields above it; null means unset.
	protected GJaxbRangesMethodConfigurationType defaultRangesMethodConfiguration;
	@XmlElement(required = true)
	protected String defaultDescription;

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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Returns true if name is set.
	 * 
	 * @return true if name is set.
	 */
	public boolean isSetName() {
		return (this.name!= null);
	}

	/**
	 * Gets the value of the aggregationType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the aggregationType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAggregationType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbAggregationType }
	 * 
	 * 
	 */
	public List<GJaxbAggregationType> getAggregationType() {
		// The list is created on first read so callers can add to it directly. A mere read turns a
		// null field into an empty list, but isSetAggregationType still reports that as unset.
		if (aggregationType == null) {
			aggregationType = new ArrayList<>();
		}
		return this.aggregationType;
	}

	/**
	 * Returns true if aggregationType is set.
	 * 
	 * @return true if aggregationType is set.
	 */
	public boolean isSetAggregationType() {
		// An empty list counts as unset, the same as null. equals, hashCode, toString and copyTo
		// rely on this, so [] and null behave alike throughout the class.
		return ((this.aggregationType!= null)&&(!this.aggregationType.isEmpty()));
	}

	// After this, the getter hands out a new empty list. A reference obtained earlier stays
	// attached to the old list, and changes made through it no longer reach this object.
	public void unsetAggregationType() {
		this.aggregationType = null;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link GJaxbImpedanceType }
	 * 
	 */
	public GJaxbImpedanceType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value allowed object is {@link GJaxbImpedanceType }
	 * 
	 */
	public void setType(GJaxbImpedanceType value) {
		this.type = value;
	}

	/**
	 * Returns true if type is set.
	 * 
	 * @return true if type is set.
	 */
	public boolean isSetType() {
		return (this.type!= null);
	}

	/**
	 * Gets the value of the min property.
	 * 
	 */
	public double getMin() {
		return min;
	}

	/**
	 * Sets the value of the min property.
	 * 
	 */
	public void setMin(double value) {
		this.min = value;
	}

	/**
	 * Returns true if min is set.
	 * 
	 * @return true if min is set.
	 */
	public boolean isSetMin() {
		// min is a primitive double, so it has no unset state and this always returns true. A
		// stored 0.0 cannot be told apart from a value never assigned. equals, hashCode, toString
		// and copyTo therefore always include min.
		return true;
	}

	/**
	 * Gets the value of the max property.
	 * 
	 */
	public double getMax() {
		return max;
	}

	/**
	 * Sets the value of the max property.
	 * 
	 */
	public void setMax(double value) {
		this.max = value;
	}

	/**
	 * Returns true if max is set.
	 * 
	 * @return true if max is set.
	 */
	public boolean isSetMax() {
		// Always true for the same reason as isSetMin: max is a primitive, so 0.0 and "never set"
		// look the same.
		return true;
	}

	/**
	 * Gets the value of the decimal property.
	 * 
	 */
	public double getDecimal() {
		return decimal;
	}

	/**
	 * Sets the value of the decimal property.
	 * 
	 */
	public void setDecimal(double value) {
		this.decimal = value;
	}

	/**
	 * Returns true if decimal is set.
	 * 
	 * @return true if decimal is set.
	 */
	public boolean isSetDecimal() {
		// Always true because decimal is a primitive double; a default of 0.0 is reported as set.
		return true;
	}

	/**
	 * Gets the value of the additionalMetaProperties property.
	 * 
	 * @return possible object is {@link GJaxbAdditionalMetaProperties }
	 * 
	 */
	public GJaxbAdditionalMetaProperties getAdditionalMetaProperties() {
		return additionalMetaProperties;
	}

	/**
	 * Sets the value of the additionalMetaProperties property.
	 * 
	 * @param value allowed object is {@link GJaxbAdditionalMetaProperties }
	 * 
	 */
	public void setAdditionalMetaProperties(GJaxbAdditionalMetaProperties value) {
		this.additionalMetaProperties = value;
	}

	/**
	 * Returns true if additionalMetaProperties is set.
	 * 
	 * @return true if additionalMetaProperties is set.
	 */
	public boolean isSetAdditionalMetaProperties() {
		return (this.additionalMetaProperties!= null);
	}

	/**
	 * Gets the value of the alwaysSelected property.
	 * 
	 */
	public boolean isAlwaysSelected() {
		return alwaysSelected;
	}

	/**
	 * Sets the value of the alwaysSelected property.
	 * 
	 */
	public void setAlwaysSelected(boolean value) {
		this.alwaysSelected = value;
	}

	/**
	 * Returns true if alwaysSelected is set.
	 * 
	 * @return true if alwaysSelected is set.
	 */
	public boolean isSetAlwaysSelected() {
		// alwaysSelected is a primitive boolean, so it is always reported as set. A false from
		// construction and a false read from XML are indistinguishable.
		return true;
	}

	/**
	 * Gets the value of the possibleMeasure property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the possibleMeasure property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPossibleMeasure().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbMetaImpedance.PossibleMeasure }
	 * 
	 * 
	 */
	public List<PossibleMeasure> getPossibleMeasure() {
		if (possibleMeasure == null) {
			possibleMeasure = new ArrayList<>();
		}
		return this.possibleMeasure;
	}

	/**
	 * Returns true if possibleMeasure is set.
	 * 
	 * @return true if possibleMeasure is set.
	 */
	public boolean isSetPossibleMeasure() {
		return ((this.possibleMeasure!= null)&&(!this.possibleMeasure.isEmpty()));
	}

	public void unsetPossibleMeasure() {
		this.possibleMeasure = null;
	}

	/**
	 * Gets the value of the defaultMeasure property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultMeasure() {
		return defaultMeasure;
	}

	/**
	 * Sets the value of the defaultMeasure property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDefaultMeasure(String value) {
		this.defaultMeasure = value;
	}

	/**
	 * Returns true if defaultMeasure is set.
	 * 
	 * @return true if defaultMeasure is set.
	 */
	public boolean isSetDefaultMeasure() {
		return (this.defaultMeasure!= null);
	}

	/**
	 * Gets the value of the defaultUnit property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultUnit() {
		return defaultUnit;
	}

	/**
	 * Sets the value of the defaultUnit property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDefaultUnit(String value) {
		this.defaultUnit = value;
	}

	/**
	 * Returns true if defaultUnit is set.
	 * 
	 * @return true if defaultUnit is set.
	 */
	public boolean isSetDefaultUnit() {
		return (this.defaultUnit!= null);
	}

	/**
	 * Gets the value of the concernedRole property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the concernedRole property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConcernedRole().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbConcernedRole }
	 * 
	 * 
	 */
	public List<GJaxbConcernedRole> getConcernedRole() {
		if (concernedRole == null) {
			concernedRole = new ArrayList<>();
		}
		return this.concernedRole;
	}

	/**
	 * Returns true if concernedRole is set.
	 * 
	 * @return true if concernedRole is set.
	 */
	public boolean isSetConcernedRole() {
		return ((this.concernedRole!= null)&&(!this.concernedRole.isEmpty()));
	}

	public void unsetConcernedRole() {
		this.concernedRole = null;
	}

	/**
	 * Gets the value of the isAnImpactForRisk property.
	 * 
	 */
	public boolean isIsAnImpactForRisk() {		
		return this.isAnImpactForRisk;
	}

	/**
	 * Sets the value of the isAnImpactForRisk property.
	 * 
	 */
	public void setIsAnImpactForRisk(boolean value) {
		this.isAnImpactForRisk = value;
	}

	/**
	 * Returns true if isAnImpactForRisk is set.
	 * 
	 * @return true if isAnImpactForRisk is set.
	 */
	public boolean isSetIsAnImpactForRisk() {
		// Always true because the field is a primitive. An instance created with new reports false
		// as a set value, even though the element declares a default of true.
		return true;
	}

	/**
	 * Gets the value of the isAnReducedImpactForStrategy property.
	 * 
	 */
	public boolean isIsAnReducedImpactForStrategy() {		
		return this.isAnReducedImpactForStrategy;
	}

	/**
	 * Sets the value of the isAnReducedImpactForStrategy property.
	 * 
	 */
	public void setIsAnReducedImpactForStrategy(boolean value) {
		this.isAnReducedImpactForStrategy = value;
	}

	/**
	 * Returns true if isAnReducedImpactForStrategy is set.
	 * 
	 * @return true if isAnReducedImpactForStrategy is set.
	 */
	public boolean isSetIsAnReducedImpactForStrategy() {
		// Always true for the primitive field. As with isAnImpactForRisk, a freshly constructed
		// object holds false here.
		return true;
	}

	/**
	 * Gets the value of the visibleOnModeler property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the visibleOnModeler property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getVisibleOnModeler().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbVisibleOnModeler }
	 * 
	 * 
	 */
	public List<GJaxbVisibleOnModeler> getVisibleOnModeler() {
		if (visibleOnModeler == null) {
			visibleOnModeler = new ArrayList<>();
		}
		return this.visibleOnModeler;
	}

	/**
	 * Returns true if visibleOnModeler is set.
	 * 
	 * @return true if visibleOnModeler is set.
	 */
	public boolean isSetVisibleOnModeler() {
		return ((this.visibleOnModeler!= null)&&(!this.visibleOnModeler.isEmpty()));
	}

	public void unsetVisibleOnModeler() {
		this.visibleOnModeler = null;
	}

	/**
	 * Gets the value of the impedanceDependency property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the impedanceDependency property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getImpedanceDependency().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getImpedanceDependency() {
		if (impedanceDependency == null) {
			impedanceDependency = new ArrayList<>();
		}
		return this.impedanceDependency;
	}

	/**
	 * Returns true if impedanceDependency is set.
	 * 
	 * @return true if impedanceDependency is set.
	 */
	public boolean isSetImpedanceDependency() {
		return ((this.impedanceDependency!= null)&&(!this.impedanceDependency.isEmpty()));
	}

	public void unsetImpedanceDependency() {
		this.impedanceDependency = null;
	}

	/**
	 * Gets the value of the jsCondition property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJsCondition() {
		return jsCondition;
	}

	/**
	 * Sets the value of the jsCondition property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setJsCondition(String value) {
		this.jsCondition = value;
	}

	/**
	 * Returns true if jsCondition is set.
	 * 
	 * @return true if jsCondition is set.
	 */
	public boolean isSetJsCondition() {
		return (this.jsCondition!= null);
	}

	/**
	 * Gets the value of the category property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the category property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCategory().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getCategory() {
		if (category == null) {
			category = new ArrayList<>();
		}
		return this.category;
	}

	/**
	 * Returns true if category is set.
	 * 
	 * @return true if category is set.
	 */
	public boolean isSetCategory() {
		return ((this.category!= null)&&(!this.category.isEmpty()));
	}

	public void unsetCategory() {
		this.category = null;
	}

	/**
	 * Gets the value of the disabledUncertainly property.
	 * 
	 */
	public boolean isDisabledUncertainly() {		
		return this.disabledUncertainly;
	}

	/**
	 * Sets the value of the disabledUncertainly property.
	 * 
	 */
	public void setDisabledUncertainly(boolean value) {
		this.disabledUncertainly = value;
	}

	/**
	 * Returns true if disabledUncertainly is set.
	 * 
	 * @return true if disabledUncertainly is set.
	 */
	public boolean isSetDisabledUncertainly() {
		// Always true; disabledUncertainly is a primitive boolean and cannot be unset.
		return true;
	}

	/**
	 * Gets the value of the defaultUncertainlyMode property.
	 * 
	 * @return possible object is {@link GJaxbUncertainlyMode }
	 * 
	 */
	public GJaxbUncertainlyMode getDefaultUncertainlyMode() {
		return defaultUncertainlyMode;
	}

	/**
	 * Sets the value of the defaultUncertainlyMode property.
	 * 
	 * @param value allowed object is {@link GJaxbUncertainlyMode }
	 * 
	 */
	public void setDefaultUncertainlyMode(GJaxbUncertainlyMode value) {
		this.defaultUncertainlyMode = value;
	}

	/**
	 * Returns true if defaultUncertainlyMode is set.
	 * 
	 * @return true if defaultUncertainlyMode is set.
	 */
	public boolean isSetDefaultUncertainlyMode() {
		return (this.defaultUncertainlyMode!= null);
	}

	/**
	 * Gets the value of the defaultUncertainlyMethod property.
	 * 
	 * @return possible object is {@link GJaxbUncertainlyMethod }
	 * 
	 */
	public GJaxbUncertainlyMethod getDefaultUncertainlyMethod() {
		return defaultUncertainlyMethod;
	}

	/**
	 * Sets the value of the defaultUncertainlyMethod property.
	 * 
	 * @param value allowed object is {@link GJaxbUncertainlyMethod }
	 * 
	 */
	public void setDefaultUncertainlyMethod(GJaxbUncertainlyMethod value) {
		this.defaultUncertainlyMethod = value;
	}

	/**
	 * Returns true if defaultUncertainlyMethod is set.
	 * 
	 * @return true if defaultUncertainlyMethod is set.
	 */
	public boolean isSetDefaultUncertainlyMethod() {
		return (this.defaultUncertainlyMethod!= null);
	}

	/**
	 * Gets the value of the defaultRangesMethodConfiguration property.
	 * 
	 * @return possible object is {@link GJaxbRangesMethodConfigurationType }
	 * 
	 */
	public GJaxbRangesMethodConfigurationType getDefaultRangesMethodConfiguration() {
		return defaultRangesMethodConfiguration;
	}

	/**
	 * Sets the value of the defaultRangesMethodConfiguration property.
	 * 
	 * @param value allowed object is {@link GJaxbRangesMethodConfigurationType }
	 * 
	 */
	public void setDefaultRangesMethodConfiguration(GJaxbRangesMethodConfigurationType value) {
		this.defaultRangesMethodConfiguration = value;
	}

	/**
	 * Returns true if defaultRangesMethodConfiguration is set.
	 * 
	 * @return true if defaultRangesMethodConfiguration is set.
	 */
	public boolean isSetDefaultRangesMethodConfiguration() {
		return (this.defaultRangesMethodConfiguration!= null);
	}

	/**
	 * Gets the value of the defaultDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultDescription() {
		return defaultDescription;
	}

	/**
	 * Sets the value of the defaultDescription property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDefaultDescription(String value) {
		this.defaultDescription = value;
	}

	/**
	 * Returns true if defaultDescription is set.
	 * 
	 * @return true if defaultDescription is set.
	 */
	public boolean isSetDefaultDescription() {
		return (this.defaultDescription!= null);
	}

	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		// The null locator marks this object as the root of the printed path.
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
			String theName;
			theName = this.getName();
			strategy.appendField(locator, this, "name", buffer, theName, (this.isSetName()));
		}
		{
			List<GJaxbAggregationType> theAggregationType;
			// Passing null for an empty list makes toString print an empty list and an absent one
			// the same way, consistent with equals.
			theAggregationType = (this.isSetAggregationType() ? this.getAggregationType() : null);
			strategy.appendField(locator, this, "aggregationType", buffer, theAggregationType, (this.isSetAggregationType()));
		}
		{
			GJaxbImpedanceType theType;
			theType = this.getType();
			strategy.appendField(locator, this, "type", buffer, theType, (this.isSetType()));
		}
		{
			double theMin;
			theMin = this.getMin();
			strategy.appendField(locator, this, "min", buffer, theMin, (this.isSetMin()));
		}
		{
			double theMax;
			theMax = this.getMax();
			strategy.appendField(locator, this, "max", buffer, theMax, (this.isSetMax()));
		}
		{
			double theDecimal;
			theDecimal = this.getDecimal();
			strategy.appendField(locator, this, "decimal", buffer, theDecimal, (this.isSetDecimal()));
		}
		{
			GJaxbAdditionalMetaProperties theAdditionalMetaProperties;
			theAdditionalMetaProperties = this.getAdditionalMetaProperties();
			strategy.appendField(locator, this, "additionalMetaProperties", buffer, theAdditionalMetaProperties, (this.isSetAdditionalMetaProperties()));
		}
		{
			boolean theAlwaysSelected;
			theAlwaysSelected = this.isAlwaysSelected();
			strategy.appendField(locator, this, "alwaysSelected", buffer, theAlwaysSelected, (this.isSetAlwaysSelected()));
		}
		{
			List<PossibleMeasure> thePossibleMeasure;
			thePossibleMeasure = (this.isSetPossibleMeasure() ? this.getPossibleMeasure() : null);
			strategy.appendField(locator, this, "possibleMeasure", buffer, thePossibleMeasure, (this.isSetPossibleMeasure()));
		}
		{
			String theDefaultMeasure;
			theDefaultMeasure = this.getDefaultMeasure();
			strategy.appendField(locator, this, "defaultMeasure", buffer, theDefaultMeasure, (this.isSetDefaultMeasure()));
		}
		{
			String theDefaultUnit;
			theDefaultUnit = this.getDefaultUnit();
			strategy.appendField(locator, this, "defaultUnit", buffer, theDefaultUnit, (this.isSetDefaultUnit()));
		}
		{
			List<GJaxbConcernedRole> theConcernedRole;
			theConcernedRole = (this.isSetConcernedRole() ? this.getConcernedRole() : null);
			strategy.appendField(locator, this, "concernedRole", buffer, theConcernedRole, (this.isSetConcernedRole()));
		}
		{
			boolean theIsAnImpactForRisk;
			theIsAnImpactForRisk = this.isIsAnImpactForRisk();
			strategy.appendField(locator, this, "isAnImpactForRisk", buffer, theIsAnImpactForRisk, (this.isSetIsAnImpactForRisk()));
		}
		{
			boolean theIsAnReducedImpactForStrategy;
			theIsAnReducedImpactForStrategy = this.isIsAnReducedImpactForStrategy();
			strategy.appendField(locator, this, "isAnReducedImpactForStrategy", buffer, theIsAnReducedImpactForStrategy, (this.isSetIsAnReducedImpactForStrategy()));
		}
		{
			List<GJaxbVisibleOnModeler> theVisibleOnModeler;
			theVisibleOnModeler = (this.isSetVisibleOnModeler() ? this.getVisibleOnModeler() : null);
			strategy.appendField(locator, this, "visibleOnModeler", buffer, theVisibleOnModeler, (this.isSetVisibleOnModeler()));
		}
		{
			List<String> theImpedanceDependency;
			theImpedanceDependency = (this.isSetImpedanceDependency() ? this.getImpedanceDependency() : null);
			strategy.appendField(locator, this, "impedanceDependency", buffer, theImpedanceDependency, (this.isSetImpedanceDependency()));
		}
		{
			String theJsCondition;
			theJsCondition = this.getJsCondition();
			strategy.appendField(locator, this, "jsCondition", buffer, theJsCondition, (this.isSetJsCondition()));
		}
		{
			List<String> theCategory;
			theCategory = (this.isSetCategory() ? this.getCategory() : null);
			strategy.appendField(locator, this, "category", buffer, theCategory, (this.isSetCategory()));
		}
		{
			boolean theDisabledUncertainly;
			theDisabledUncertainly = this.isDisabledUncertainly();
			strategy.appendField(locator, this, "disabledUncertainly", buffer, theDisabledUncertainly, (this.isSetDisabledUncertainly()));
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
			GJaxbRangesMethodConfigurationType theDefaultRangesMethodConfiguration;
			theDefaultRangesMethodConfiguration = this.getDefaultRangesMethodConfiguration();
			strategy.appendField(locator, this, "defaultRangesMethodConfiguration", buffer, theDefaultRangesMethodConfiguration, (this.isSetDefaultRangesMethodConfiguration()));
		}
		{
			String theDefaultDescription;
			theDefaultDescription = this.getDefaultDescription();
			strategy.appendField(locator, this, "defaultDescription", buffer, theDefaultDescription, (this.isSetDefaultDescription()));
		}
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// getClass is used rather than instanceof, so a subclass instance never equals a
		// GJaxbMetaImpedance, even with identical fields. Null and class are tested before
		// identity; comparing an object with itself passes both tests anyway.
		if ((object == null)||(this.getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbMetaImpedance that = ((GJaxbMetaImpedance) object);
		{
			String lhsName;
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, (this.isSetName()), (that.isSetName()))) {
				return false;
			}
		}
		{
			List<GJaxbAggregationType> lhsAggregationType;
			// The isSet guard keeps equals from calling the lazy getter, which would otherwise
			// allocate an empty list on either object just by comparing them. Null and empty both
			// become null here, so an object with [] equals one with no list at all.
			lhsAggregationType = (this.isSetAggregationType() ? this.getAggregationType() : null);
			List<GJaxbAggregationType> rhsAggregationType;
			rhsAggregationType = (that.isSetAggregationType() ? that.getAggregationType() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "aggregationType", lhsAggregationType), LocatorUtils.property(thatLocator, "aggregationType", rhsAggregationType), lhsAggregationType, rhsAggregationType, (this.isSetAggregationType()), (that.isSetAggregationType()))) {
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
			double lhsMin;
			lhsMin = this.getMin();
			double rhsMin;
			rhsMin = that.getMin();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "min", lhsMin), LocatorUtils.property(thatLocator, "min", rhsMin), lhsMin, rhsMin, (this.isSetMin()), (that.isSetMin()))) {
				return false;
			}
		}
		{
			double lhsMax;
			lhsMax = this.getMax();
			double rhsMax;
			rhsMax = that.getMax();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "max", lhsMax), LocatorUtils.property(thatLocator, "max", rhsMax), lhsMax, rhsMax, (this.isSetMax()), (that.isSetMax()))) {
				return false;
			}
		}
		{
			double lhsDecimal;
			lhsDecimal = this.getDecimal();
			double rhsDecimal;
			rhsDecimal = that.getDecimal();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "decimal", lhsDecimal), LocatorUtils.property(thatLocator, "decimal", rhsDecimal), lhsDecimal, rhsDecimal, (this.isSetDecimal()), (that.isSetDecimal()))) {
				return false;
			}
		}
		{
			GJaxbAdditionalMetaProperties lhsAdditionalMetaProperties;
			lhsAdditionalMetaProperties = this.getAdditionalMetaProperties();
			GJaxbAdditionalMetaProperties rhsAdditionalMetaProperties;
			rhsAdditionalMetaProperties = that.getAdditionalMetaProperties();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "additionalMetaProperties", lhsAdditionalMetaProperties), LocatorUtils.property(thatLocator, "additionalMetaProperties", rhsAdditionalMetaProperties), lhsAdditionalMetaProperties, rhsAdditionalMetaProperties, (this.isSetAdditionalMetaProperties()), (that.isSetAdditionalMetaProperties()))) {
				return false;
			}
		}
		{
			boolean lhsAlwaysSelected;
			lhsAlwaysSelected = (this.isAlwaysSelected());
			boolean rhsAlwaysSelected;
			rhsAlwaysSelected = (that.isAlwaysSelected());
			if (!strategy.equals(LocatorUtils.property(thisLocator, "alwaysSelected", lhsAlwaysSelected), LocatorUtils.property(thatLocator, "alwaysSelected", rhsAlwaysSelected), lhsAlwaysSelected, rhsAlwaysSelected, (this.isSetAlwaysSelected()), (that.isSetAlwaysSelected()))) {
				return false;
			}
		}
		{
			List<PossibleMeasure> lhsPossibleMeasure;
			lhsPossibleMeasure = (this.isSetPossibleMeasure() ? this.getPossibleMeasure() : null);
			List<PossibleMeasure> rhsPossibleMeasure;
			rhsPossibleMeasure = (that.isSetPossibleMeasure() ? that.getPossibleMeasure() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "possibleMeasure", lhsPossibleMeasure), LocatorUtils.property(thatLocator, "possibleMeasure", rhsPossibleMeasure), lhsPossibleMeasure, rhsPossibleMeasure, (this.isSetPossibleMeasure()), (that.isSetPossibleMeasure()))) {
				return false;
			}
		}
		{
			String lhsDefaultMeasure;
			lhsDefaultMeasure = this.getDefaultMeasure();
			String rhsDefaultMeasure;
			rhsDefaultMeasure = that.getDefaultMeasure();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultMeasure", lhsDefaultMeasure), LocatorUtils.property(thatLocator, "defaultMeasure", rhsDefaultMeasure), lhsDefaultMeasure, rhsDefaultMeasure, (this.isSetDefaultMeasure()), (that.isSetDefaultMeasure()))) {
				return false;
			}
		}
		{
			String lhsDefaultUnit;
			lhsDefaultUnit = this.getDefaultUnit();
			String rhsDefaultUnit;
			rhsDefaultUnit = that.getDefaultUnit();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultUnit", lhsDefaultUnit), LocatorUtils.property(thatLocator, "defaultUnit", rhsDefaultUnit), lhsDefaultUnit, rhsDefaultUnit, (this.isSetDefaultUnit()), (that.isSetDefaultUnit()))) {
				return false;
			}
		}
		{
			List<GJaxbConcernedRole> lhsConcernedRole;
			lhsConcernedRole = (this.isSetConcernedRole() ? this.getConcernedRole() : null);
			List<GJaxbConcernedRole> rhsConcernedRole;
			rhsConcernedRole = (that.isSetConcernedRole() ? that.getConcernedRole() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "concernedRole", lhsConcernedRole), LocatorUtils.property(thatLocator, "concernedRole", rhsConcernedRole), lhsConcernedRole, rhsConcernedRole, (this.isSetConcernedRole()), (that.isSetConcernedRole()))) {
				return false;
			}
		}
		{
			boolean lhsIsAnImpactForRisk;
			lhsIsAnImpactForRisk = (this.isIsAnImpactForRisk());
			boolean rhsIsAnImpactForRisk;
			rhsIsAnImpactForRisk = (that.isIsAnImpactForRisk());
			if (!strategy.equals(LocatorUtils.property(thisLocator, "isAnImpactForRisk", lhsIsAnImpactForRisk), LocatorUtils.property(thatLocator, "isAnImpactForRisk", rhsIsAnImpactForRisk), lhsIsAnImpactForRisk, rhsIsAnImpactForRisk, (this.isSetIsAnImpactForRisk()), (that.isSetIsAnImpactForRisk()))) {
				return false;
			}
		}
		{
			boolean lhsIsAnReducedImpactForStrategy;
			lhsIsAnReducedImpactForStrategy = (this.isIsAnReducedImpactForStrategy());
			boolean rhsIsAnReducedImpactForStrategy;
			rhsIsAnReducedImpactForStrategy = (that.isIsAnReducedImpactForStrategy());
			if (!strategy.equals(LocatorUtils.property(thisLocator, "isAnReducedImpactForStrategy", lhsIsAnReducedImpactForStrategy), LocatorUtils.property(thatLocator, "isAnReducedImpactForStrategy", rhsIsAnReducedImpactForStrategy), lhsIsAnReducedImpactForStrategy, rhsIsAnReducedImpactForStrategy, (this.isSetIsAnReducedImpactForStrategy()), (that.isSetIsAnReducedImpactForStrategy()))) {
				return false;
			}
		}
		{
			List<GJaxbVisibleOnModeler> lhsVisibleOnModeler;
			lhsVisibleOnModeler = (this.isSetVisibleOnModeler() ? this.getVisibleOnModeler() : null);
			List<GJaxbVisibleOnModeler> rhsVisibleOnModeler;
			rhsVisibleOnModeler = (that.isSetVisibleOnModeler() ? that.getVisibleOnModeler() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "visibleOnModeler", lhsVisibleOnModeler), LocatorUtils.property(thatLocator, "visibleOnModeler", rhsVisibleOnModeler), lhsVisibleOnModeler, rhsVisibleOnModeler, (this.isSetVisibleOnModeler()), (that.isSetVisibleOnModeler()))) {
				return false;
			}
		}
		{
			List<String> lhsImpedanceDependency;
			lhsImpedanceDependency = (this.isSetImpedanceDependency() ? this.getImpedanceDependency() : null);
			List<String> rhsImpedanceDependency;
			rhsImpedanceDependency = (that.isSetImpedanceDependency() ? that.getImpedanceDependency() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "impedanceDependency", lhsImpedanceDependency), LocatorUtils.property(thatLocator, "impedanceDependency", rhsImpedanceDependency), lhsImpedanceDependency, rhsImpedanceDependency, (this.isSetImpedanceDependency()), (that.isSetImpedanceDependency()))) {
				return false;
			}
		}
		{
			String lhsJsCondition;
			lhsJsCondition = this.getJsCondition();
			String rhsJsCondition;
			rhsJsCondition = that.getJsCondition();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "jsCondition", lhsJsCondition), LocatorUtils.property(thatLocator, "jsCondition", rhsJsCondition), lhsJsCondition, rhsJsCondition, (this.isSetJsCondition()), (that.isSetJsCondition()))) {
				return false;
			}
		}
		{
			List<String> lhsCategory;
			lhsCategory = (this.isSetCategory() ? this.getCategory() : null);
			List<String> rhsCategory;
			rhsCategory = (that.isSetCategory() ? that.getCategory() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "category", lhsCategory), LocatorUtils.property(thatLocator, "category", rhsCategory), lhsCategory, rhsCategory, (this.isSetCategory()), (that.isSetCategory()))) {
				return false;
			}
		}
		{
			boolean lhsDisabledUncertainly;
			lhsDisabledUncertainly = (this.isDisabledUncertainly());
			boolean rhsDisabledUncertainly;
			rhsDisabledUncertainly = (that.isDisabledUncertainly());
			if (!strategy.equals(LocatorUtils.property(thisLocator, "disabledUncertainly", lhsDisabledUncertainly), LocatorUtils.property(thatLocator, "disabledUncertainly", rhsDisabledUncertainly), lhsDisabledUncertainly, rhsDisabledUncertainly, (this.isSetDisabledUncertainly()), (that.isSetDisabledUncertainly()))) {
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
			GJaxbRangesMethodConfigurationType lhsDefaultRangesMethodConfiguration;
			lhsDefaultRangesMethodConfiguration = this.getDefaultRangesMethodConfiguration();
			GJaxbRangesMethodConfigurationType rhsDefaultRangesMethodConfiguration;
			rhsDefaultRangesMethodConfiguration = that.getDefaultRangesMethodConfiguration();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultRangesMethodConfiguration", lhsDefaultRangesMethodConfiguration), LocatorUtils.property(thatLocator, "defaultRangesMethodConfiguration", rhsDefaultRangesMethodConfiguration), lhsDefaultRangesMethodConfiguration, rhsDefaultRangesMethodConfiguration, (this.isSetDefaultRangesMethodConfiguration()), (that.isSetDefaultRangesMethodConfiguration()))) {
				return false;
			}
		}
		{
			String lhsDefaultDescription;
			lhsDefaultDescription = this.getDefaultDescription();
			String rhsDefaultDescription;
			rhsDefaultDescription = that.getDefaultDescription();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultDescription", lhsDefaultDescription), LocatorUtils.property(thatLocator, "defaultDescription", rhsDefaultDescription), lhsDefaultDescription, rhsDefaultDescription, (this.isSetDefaultDescription()), (that.isSetDefaultDescription()))) {
				return false;
			}
		}
		return true;
	}

	public boolean equals(Object object) {
		// equals(Object) and hashCode() both use the default JAXB strategies. Changing one without
		// the other can break the rule that equal objects hash alike.
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// Fields are folded into the hash in the same order equals checks them, starting from 1,
		// and the result depends on that order. A field added to equals must also be added here,
		// or two equal objects may hash differently. Empty and null lists both feed null, matching
		// equals.
		int currentHashCode = 1;
		{
			String theName;
			theName = this.getName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, (this.isSetName()));
		}
		{
			List<GJaxbAggregationType> theAggregationType;
			theAggregationType = (this.isSetAggregationType() ? this.getAggregationType() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "aggregationType", theAggregationType), currentHashCode, theAggregationType, (this.isSetAggregationType()));
		}
		{
			GJaxbImpedanceType theType;
			theType = this.getType();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType, (this.isSetType()));
		}
		{
			double theMin;
			theMin = this.getMin();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "min", theMin), currentHashCode, theMin, (this.isSetMin()));
		}
		{
			double theMax;
			theMax = this.getMax();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "max", theMax), currentHashCode, theMax, (this.isSetMax()));
		}
		{
			double theDecimal;
			theDecimal = this.getDecimal();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "decimal", theDecimal), currentHashCode, theDecimal, (this.isSetDecimal()));
		}
		{
			GJaxbAdditionalMetaProperties theAdditionalMetaProperties;
			theAdditionalMetaProperties = this.getAdditionalMetaProperties();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "additionalMetaProperties", theAdditionalMetaProperties), currentHashCode, theAdditionalMetaProperties, (this.isSetAdditionalMetaProperties()));
		}
		{
			boolean theAlwaysSelected;
			theAlwaysSelected = (this.isAlwaysSelected());
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "alwaysSelected", theAlwaysSelected), currentHashCode, theAlwaysSelected, (this.isSetAlwaysSelected()));
		}
		{
			List<PossibleMeasure> thePossibleMeasure;
			thePossibleMeasure = (this.isSetPossibleMeasure() ? this.getPossibleMeasure() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "possibleMeasure", thePossibleMeasure), currentHashCode, thePossibleMeasure, (this.isSetPossibleMeasure()));
		}
		{
			String theDefaultMeasure;
			theDefaultMeasure = this.getDefaultMeasure();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultMeasure", theDefaultMeasure), currentHashCode, theDefaultMeasure, (this.isSetDefaultMeasure()));
		}
		{
			String theDefaultUnit;
			theDefaultUnit = this.getDefaultUnit();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultUnit", theDefaultUnit), currentHashCode, theDefaultUnit, (this.isSetDefaultUnit()));
		}
		{
			List<GJaxbConcernedRole> theConcernedRole;
			theConcernedRole = (this.isSetConcernedRole() ? this.getConcernedRole() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "concernedRole", theConcernedRole), currentHashCode, theConcernedRole, (this.isSetConcernedRole()));
		}
		{
			boolean theIsAnImpactForRisk;
			theIsAnImpactForRisk = (this.isIsAnImpactForRisk());
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "isAnImpactForRisk", theIsAnImpactForRisk), currentHashCode, theIsAnImpactForRisk, (this.isSetIsAnImpactForRisk()));
		}
		{
			boolean theIsAnReducedImpactForStrategy;
			theIsAnReducedImpactForStrategy = (this.isIsAnReducedImpactForStrategy());
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "isAnReducedImpactForStrategy", theIsAnReducedImpactForStrategy), currentHashCode, theIsAnReducedImpactForStrategy, (this.isSetIsAnReducedImpactForStrategy()));
		}
		{
			List<GJaxbVisibleOnModeler> theVisibleOnModeler;
			theVisibleOnModeler = (this.isSetVisibleOnModeler() ? this.getVisibleOnModeler() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "visibleOnModeler", theVisibleOnModeler), currentHashCode, theVisibleOnModeler, (this.isSetVisibleOnModeler()));
		}
		{
			List<String> theImpedanceDependency;
			theImpedanceDependency = (this.isSetImpedanceDependency() ? this.getImpedanceDependency() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "impedanceDependency", theImpedanceDependency), currentHashCode, theImpedanceDependency, (this.isSetImpedanceDependency()));
		}
		{
			String theJsCondition;
			theJsCondition = this.getJsCondition();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "jsCondition", theJsCondition), currentHashCode, theJsCondition, (this.isSetJsCondition()));
		}
		{
			List<String> theCategory;
			theCategory = (this.isSetCategory() ? this.getCategory() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "category", theCategory), currentHashCode, theCategory, (this.isSetCategory()));
		}
		{
			boolean theDisabledUncertainly;
			theDisabledUncertainly = (this.isDisabledUncertainly());
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "disabledUncertainly", theDisabledUncertainly), currentHashCode, theDisabledUncertainly, (this.isSetDisabledUncertainly()));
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
			GJaxbRangesMethodConfigurationType theDefaultRangesMethodConfiguration;
			theDefaultRangesMethodConfiguration = this.getDefaultRangesMethodConfiguration();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultRangesMethodConfiguration", theDefaultRangesMethodConfiguration), currentHashCode, theDefaultRangesMethodConfiguration, (this.isSetDefaultRangesMethodConfiguration()));
		}
		{
			String theDefaultDescription;
			theDefaultDescription = this.getDefaultDescription();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultDescription", theDefaultDescription), currentHashCode, theDefaultDescription, (this.isSetDefaultDescription()));
		}
		return currentHashCode;
	}

	// This pairs with equals(Object); both delegate to the JAXB default strategies with a null
	// root locator.
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// This copies into createNewInstance rather than calling Object.clone, so the JVM's
	// field-by-field copy is not used. A subclass that does not override createNewInstance gets a
	// plain GJaxbMetaImpedance back. How deep the copy goes is decided by JAXBCopyStrategy.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		// The null locator makes this object the root of the property paths the strategy sees.
		return copyTo(null, target, strategy);
	}

	// Each field gets a three-way decision from the strategy: copy it, clear it on the target, or
	// leave the target untouched. Primitive fields can only take the first or the last of these.
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target gets a fresh instance. A target of any other type is returned unchanged,
		// with no fields copied.
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof GJaxbMetaImpedance) {
			final GJaxbMetaImpedance copy = ((GJaxbMetaImpedance) draftCopy);
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetName()));
				// shouldBeCopiedAndSet is a Boolean compared by reference with Boolean.TRUE and
				// Boolean.FALSE. Any third result, such as null, falls through both branches and
				// leaves the target's name as it was.
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceName;
					sourceName = this.getName();
					String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.isSetName())));
					copy.setName(copyName);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						// The field is cleared directly, so afterwards isSetName on the target
						// returns false.
						copy.name = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAggregationType()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbAggregationType> sourceAggregationType;
					// An empty source list counts as unset, so the strategy receives null rather
					// than the empty list. Example: a source whose aggregationType is [] gives a
					// target whose field ends up null, not [].
					sourceAggregationType = (this.isSetAggregationType() ? this.getAggregationType() : null);
					@SuppressWarnings("unchecked")
					List<GJaxbAggregationType> copyAggregationType = ((List<GJaxbAggregationType> ) strategy.copy(LocatorUtils.property(locator, "aggregationType", sourceAggregationType), sourceAggregationType, (this.isSetAggregationType())));
					// The target's list is dropped before refilling, so entries it held before the
					// copy never survive alongside the copied ones. If the strategy returns null,
					// the target stays unset rather than holding an empty list.
					copy.unsetAggregationType();
					if (copyAggregationType!= null) {
						// After the unset, the getter allocates a fresh ArrayList. The target
						// therefore holds its own list containing the copied elements, never the
						// list object the strategy returned.
						List<GJaxbAggregationType> uniqueAggregationTypel = copy.getAggregationType();
						uniqueAggregationTypel.addAll(copyAggregationType);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetAggregationType();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetType()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbImpedanceType sourceType;
					sourceType = this.getType();
					GJaxbImpedanceType copyType = ((GJaxbImpedanceType) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType, (this.isSetType())));
					copy.setType(copyType);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.type = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetMin()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					double sourceMin;
					sourceMin = this.getMin();
					// The strategy returns an Object, and this cast unboxes it. So the copy
					// strategy must hand back a Double for a double source, and a null result
					// would throw here. isSetMin is always true, so the strategy is always told
					// the value is present.
					double copyMin = strategy.copy(LocatorUtils.property(locator, "min", sourceMin), sourceMin, (this.isSetMin()));
					copy.setMin(copyMin);
				} else {
					// A primitive has no unset state, so nothing is cleared when the strategy
					// declines to copy. The target keeps the min it already held: 0.0 for a fresh
					// instance, or the old value for a reused target.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetMax()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					double sourceMax;
					sourceMax = this.getMax();
					double copyMax = strategy.copy(LocatorUtils.property(locator, "max", sourceMax), sourceMax, (this.isSetMax()));
					copy.setMax(copyMax);
				} else {
					// No-op for the primitive max; the target keeps its previous value.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDecimal()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					double sourceDecimal;
					sourceDecimal = this.getDecimal();
					double copyDecimal = strategy.copy(LocatorUtils.property(locator, "decimal", sourceDecimal), sourceDecimal, (this.isSetDecimal()));
					copy.setDecimal(copyDecimal);
				} else {
					// No-op for the primitive decimal; the target keeps its previous value.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAdditionalMetaProperties()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbAdditionalMetaProperties sourceAdditionalMetaProperties;
					sourceAdditionalMetaProperties = this.getAdditionalMetaProperties();
					GJaxbAdditionalMetaProperties copyAdditionalMetaProperties = ((GJaxbAdditionalMetaProperties) strategy.copy(LocatorUtils.property(locator, "additionalMetaProperties", sourceAdditionalMetaProperties), sourceAdditionalMetaProperties, (this.isSetAdditionalMetaProperties())));
					copy.setAdditionalMetaProperties(copyAdditionalMetaProperties);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.additionalMetaProperties = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAlwaysSelected()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourceAlwaysSelected;
					sourceAlwaysSelected = (this.isAlwaysSelected());
					// The cast unboxes the strategy's result, so a Boolean must come back; null
					// would throw here.
					boolean copyAlwaysSelected = strategy.copy(LocatorUtils.property(locator, "alwaysSelected", sourceAlwaysSelected), sourceAlwaysSelected, (this.isSetAlwaysSelected()));
					copy.setAlwaysSelected(copyAlwaysSelected);
				} else {
					// No-op; the primitive alwaysSelected on the target is left as it was.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPossibleMeasure()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<PossibleMeasure> sourcePossibleMeasure;
					sourcePossibleMeasure = (this.isSetPossibleMeasure() ? this.getPossibleMeasure() : null);
					@SuppressWarnings("unchecked")
					List<PossibleMeasure> copyPossibleMeasure = ((List<PossibleMeasure> ) strategy.copy(LocatorUtils.property(locator, "possibleMeasure", sourcePossibleMeasure), sourcePossibleMeasure, (this.isSetPossibleMeasure())));
					// The target's list is unset before refilling, so it holds only the copied
					// measures, in their source order.
					copy.unsetPossibleMeasure();
					if (copyPossibleMeasure!= null) {
						// The getter supplies a new list, so the target never shares a list object
						// with the strategy result.
						List<PossibleMeasure> uniquePossibleMeasurel = copy.getPossibleMeasure();
						uniquePossibleMeasurel.addAll(copyPossibleMeasure);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetPossibleMeasure();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultMeasure()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceDefaultMeasure;
					sourceDefaultMeasure = this.getDefaultMeasure();
					String copyDefaultMeasure = ((String) strategy.copy(LocatorUtils.property(locator, "defaultMeasure", sourceDefaultMeasure), sourceDefaultMeasure, (this.isSetDefaultMeasure())));
					copy.setDefaultMeasure(copyDefaultMeasure);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.defaultMeasure = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultUnit()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceDefaultUnit;
					sourceDefaultUnit = this.getDefaultUnit();
					String copyDefaultUnit = ((String) strategy.copy(LocatorUtils.property(locator, "defaultUnit", sourceDefaultUnit), sourceDefaultUnit, (this.isSetDefaultUnit())));
					copy.setDefaultUnit(copyDefaultUnit);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.defaultUnit = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetConcernedRole()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbConcernedRole> sourceConcernedRole;
					sourceConcernedRole = (this.isSetConcernedRole() ? this.getConcernedRole() : null);
					@SuppressWarnings("unchecked")
					List<GJaxbConcernedRole> copyConcernedRole = ((List<GJaxbConcernedRole> ) strategy.copy(LocatorUtils.property(locator, "concernedRole", sourceConcernedRole), sourceConcernedRole, (this.isSetConcernedRole())));
					// The target's previous roles are discarded so they do not mix with the copied
					// ones.
					copy.unsetConcernedRole();
					if (copyConcernedRole!= null) {
						List<GJaxbConcernedRole> uniqueConcernedRolel = copy.getConcernedRole();
						uniqueConcernedRolel.addAll(copyConcernedRole);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetConcernedRole();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetIsAnImpactForRisk()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourceIsAnImpactForRisk;
					sourceIsAnImpactForRisk = (this.isIsAnImpactForRisk());
					boolean copyIsAnImpactForRisk = strategy.copy(LocatorUtils.property(locator, "isAnImpactForRisk", sourceIsAnImpactForRisk), sourceIsAnImpactForRisk, (this.isSetIsAnImpactForRisk()));
					copy.setIsAnImpactForRisk(copyIsAnImpactForRisk);
				} else {
					// No-op; the target's isAnImpactForRisk is left as it was.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetIsAnReducedImpactForStrategy()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourceIsAnReducedImpactForStrategy;
					sourceIsAnReducedImpactForStrategy = (this.isIsAnReducedImpactForStrategy());
					boolean copyIsAnReducedImpactForStrategy = strategy.copy(LocatorUtils.property(locator, "isAnReducedImpactForStrategy", sourceIsAnReducedImpactForStrategy), sourceIsAnReducedImpactForStrategy, (this.isSetIsAnReducedImpactForStrategy()));
					copy.setIsAnReducedImpactForStrategy(copyIsAnReducedImpactForStrategy);
				} else {
					// No-op; the target's isAnReducedImpactForStrategy is left as it was.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetVisibleOnModeler()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbVisibleOnModeler> sourceVisibleOnModeler;
					sourceVisibleOnModeler = (this.isSetVisibleOnModeler() ? this.getVisibleOnModeler() : null);
					@SuppressWarnings("unchecked")
					List<GJaxbVisibleOnModeler> copyVisibleOnModeler = ((List<GJaxbVisibleOnModeler> ) strategy.copy(LocatorUtils.property(locator, "visibleOnModeler", sourceVisibleOnModeler), sourceVisibleOnModeler, (this.isSetVisibleOnModeler())));
					// The target's previous entries are discarded before the copied entries are
					// added.
					copy.unsetVisibleOnModeler();
					if (copyVisibleOnModeler!= null) {
						List<GJaxbVisibleOnModeler> uniqueVisibleOnModelerl = copy.getVisibleOnModeler();
						uniqueVisibleOnModelerl.addAll(copyVisibleOnModeler);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetVisibleOnModeler();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetImpedanceDependency()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<String> sourceImpedanceDependency;
					sourceImpedanceDependency = (this.isSetImpedanceDependency() ? this.getImpedanceDependency() : null);
					@SuppressWarnings("unchecked")
					List<String> copyImpedanceDependency = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "impedanceDependency", sourceImpedanceDependency), sourceImpedanceDependency, (this.isSetImpedanceDependency())));
					// The target's previous dependencies are discarded; a null copy leaves the
					// target unset.
					copy.unsetImpedanceDependency();
					if (copyImpedanceDependency!= null) {
						List<String> uniqueImpedanceDependencyl = copy.getImpedanceDependency();
						uniqueImpedanceDependencyl.addAll(copyImpedanceDependency);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetImpedanceDependency();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetJsCondition()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceJsCondition;
					sourceJsCondition = this.getJsCondition();
					String copyJsCondition = ((String) strategy.copy(LocatorUtils.property(locator, "jsCondition", sourceJsCondition), sourceJsCondition, (this.isSetJsCondition())));
					copy.setJsCondition(copyJsCondition);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.jsCondition = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetCategory()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<String> sourceCategory;
					sourceCategory = (this.isSetCategory() ? this.getCategory() : null);
					@SuppressWarnings("unchecked")
					List<String> copyCategory = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "category", sourceCategory), sourceCategory, (this.isSetCategory())));
					// The target's previous categories are discarded; a null copy leaves the
					// target unset.
					copy.unsetCategory();
					if (copyCategory!= null) {
						List<String> uniqueCategoryl = copy.getCategory();
						uniqueCategoryl.addAll(copyCategory);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetCategory();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDisabledUncertainly()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					boolean sourceDisabledUncertainly;
					sourceDisabledUncertainly = (this.isDisabledUncertainly());
					boolean copyDisabledUncertainly = strategy.copy(LocatorUtils.property(locator, "disabledUncertainly", sourceDisabledUncertainly), sourceDisabledUncertainly, (this.isSetDisabledUncertainly()));
					copy.setDisabledUncertainly(copyDisabledUncertainly);
				} else {
					// No-op; the target's disabledUncertainly is left as it was.
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultUncertainlyMode()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbUncertainlyMode sourceDefaultUncertainlyMode;
					sourceDefaultUncertainlyMode = this.getDefaultUncertainlyMode();
					GJaxbUncertainlyMode copyDefaultUncertainlyMode = ((GJaxbUncertainlyMode) strategy.copy(LocatorUtils.property(locator, "defaultUncertainlyMode", sourceDefaultUncertainlyMode), sourceDefaultUncertainlyMode, (this.isSetDefaultUncertainlyMode())));
					copy.setDefaultUncertainlyMode(copyDefaultUncertainlyMode);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.defaultUncertainlyMode = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultUncertainlyMethod()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbUncertainlyMethod sourceDefaultUncertainlyMethod;
					sourceDefaultUncertainlyMethod = this.getDefaultUncertainlyMethod();
					GJaxbUncertainlyMethod copyDefaultUncertainlyMethod = ((GJaxbUncertainlyMethod) strategy.copy(LocatorUtils.property(locator, "defaultUncertainlyMethod", sourceDefaultUncertainlyMethod), sourceDefaultUncertainlyMethod, (this.isSetDefaultUncertainlyMethod())));
					copy.setDefaultUncertainlyMethod(copyDefaultUncertainlyMethod);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.defaultUncertainlyMethod = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultRangesMethodConfiguration()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbRangesMethodConfigurationType sourceDefaultRangesMethodConfiguration;
					sourceDefaultRangesMethodConfiguration = this.getDefaultRangesMethodConfiguration();
					GJaxbRangesMethodConfigurationType copyDefaultRangesMethodConfiguration = ((GJaxbRangesMethodConfigurationType) strategy.copy(LocatorUtils.property(locator, "defaultRangesMethodConfiguration", sourceDefaultRangesMethodConfiguration), sourceDefaultRangesMethodConfiguration, (this.isSetDefaultRangesMethodConfiguration())));
					copy.setDefaultRangesMethodConfiguration(copyDefaultRangesMethodConfiguration);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.defaultRangesMethodConfiguration = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet;
				shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDefaultDescription()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceDefaultDescription;
					sourceDefaultDescription = this.getDefaultDescription();
					String copyDefaultDescription = ((String) strategy.copy(LocatorUtils.property(locator, "defaultDescription", sourceDefaultDescription), sourceDefaultDescription, (this.isSetDefaultDescription())));
					copy.setDefaultDescription(copyDefaultDescription);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.defaultDescription = null;
					}
				}
			}
		}
		return draftCopy;
	}

	// Both clone and copyTo with a null target build their target through this method.
	public Object createNewInstance() {
		return new GJaxbMetaImpedance();
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="possible_unit" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "possibleUnit" })
	public static class PossibleMeasure extends AbstractJaxbObject
			implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// Each unit is written as a repeated possible_unit element, and an empty list counts as
		// unset.
		@XmlElement(name = "possible_unit")
		protected List<String> possibleUnit;
		// name is an XML attribute here, not an element, unlike the outer class's name.
		@XmlAttribute(name = "name")
		protected String name;

		/**
		 * Gets the value of the possibleUnit property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the possibleUnit property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getPossibleUnit().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link String }
		 * 
		 * 
		 */
		public List<String> getPossibleUnit() {
			// The list is created on first read so callers can add units directly.
			// isSetPossibleUnit still reports an empty list as unset.
			if (possibleUnit == null) {
				possibleUnit = new ArrayList<>();
			}
			return this.possibleUnit;
		}

		/**
		 * Returns true if possibleUnit is set.
		 * 
		 * @return true if possibleUnit is set.
		 */
		public boolean isSetPossibleUnit() {
			return ((this.possibleUnit!= null)&&(!this.possibleUnit.isEmpty()));
		}

		// The getter will allocate a new list after this; references obtained earlier are detached
		// from this object.
		public void unsetPossibleUnit() {
			this.possibleUnit = null;
		}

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
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Returns true if name is set.
		 * 
		 * @return true if name is set.
		 */
		public boolean isSetName() {
			return (this.name!= null);
		}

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
				List<String> thePossibleUnit;
				// An empty unit list is printed the same way as an absent one.
				thePossibleUnit = (this.isSetPossibleUnit() ? this.getPossibleUnit() : null);
				strategy.appendField(locator, this, "possibleUnit", buffer, thePossibleUnit, (this.isSetPossibleUnit()));
			}
			{
				String theName;
				theName = this.getName();
				strategy.appendField(locator, this, "name", buffer, theName, (this.isSetName()));
			}
			return buffer;
		}

		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {

			// getClass is used, so subclasses never compare equal to a PossibleMeasure. The null
			// and class tests come before the identity test.
			if ((object == null)||(this.getClass()!= object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final PossibleMeasure that = ((PossibleMeasure) object);
			{
				List<String> lhsPossibleUnit;
				// Guarding with isSet avoids allocating a list on either object during comparison,
				// and makes [] equal to null.
				lhsPossibleUnit = (this.isSetPossibleUnit() ? this.getPossibleUnit() : null);
				List<String> rhsPossibleUnit;
				rhsPossibleUnit = (that.isSetPossibleUnit() ? that.getPossibleUnit() : null);
				if (!strategy.equals(LocatorUtils.property(thisLocator, "possibleUnit", lhsPossibleUnit), LocatorUtils.property(thatLocator, "possibleUnit", rhsPossibleUnit), lhsPossibleUnit, rhsPossibleUnit, (this.isSetPossibleUnit()), (that.isSetPossibleUnit()))) {
					return false;
				}
			}
			{
				String lhsName;
				lhsName = this.getName();
				String rhsName;
				rhsName = that.getName();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, (this.isSetName()), (that.isSetName()))) {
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
			// The hash starts at 1 and folds possibleUnit, then name, in the same order equals
			// uses.
			int currentHashCode = 1;
			{
				List<String> thePossibleUnit;
				thePossibleUnit = (this.isSetPossibleUnit() ? this.getPossibleUnit() : null);
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "possibleUnit", thePossibleUnit), currentHashCode, thePossibleUnit, (this.isSetPossibleUnit()));
			}
			{
				String theName;
				theName = this.getName();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, (this.isSetName()));
			}
			return currentHashCode;
		}

		public int hashCode() {
			final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
			return this.hashCode(null, strategy);
		}

		public Object clone() {
			// This copies into a new instance rather than using Object.clone, so the depth of the
			// copy is decided by JAXBCopyStrategy.
			return copyTo(createNewInstance());
		}

		public Object copyTo(Object target) {
			final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
			return copyTo(null, target, strategy);
		}

		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			// A null target gets a fresh instance. A target that is not a PossibleMeasure is
			// returned unchanged.
			final Object draftCopy = ((target == null)?createNewInstance():target);
			if (draftCopy instanceof PossibleMeasure) {
				final PossibleMeasure copy = ((PossibleMeasure) draftCopy);
				{
					Boolean shouldBeCopiedAndSet;
					shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPossibleUnit()));
					// Only an exact Boolean.TRUE copies and only Boolean.FALSE clears; any other
					// result leaves the target's units untouched.
					if (shouldBeCopiedAndSet == Boolean.TRUE) {
						List<String> sourcePossibleUnit;
						sourcePossibleUnit = (this.isSetPossibleUnit() ? this.getPossibleUnit() : null);
						@SuppressWarnings("unchecked")
						List<String> copyPossibleUnit = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "possibleUnit", sourcePossibleUnit), sourcePossibleUnit, (this.isSetPossibleUnit())));
						// The target's old units are dropped first, so only the copied ones
						// remain, held in a list of the target's own.
						copy.unsetPossibleUnit();
						if (copyPossibleUnit!= null) {
							List<String> uniquePossibleUnitl = copy.getPossibleUnit();
							uniquePossibleUnitl.addAll(copyPossibleUnit);
						}
					} else {
						if (shouldBeCopiedAndSet == Boolean.FALSE) {
							copy.unsetPossibleUnit();
						}
					}
				}
				{
					Boolean shouldBeCopiedAndSet;
					shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetName()));
					if (shouldBeCopiedAndSet == Boolean.TRUE) {
						String sourceName;
						sourceName = this.getName();
						String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.isSetName())));
						copy.setName(copyName);
					} else {
						if (shouldBeCopiedAndSet == Boolean.FALSE) {
							// The attribute is cleared directly; isSetName on the target then
							// returns false.
							copy.name = null;
						}
					}
				}
			}
			return draftCopy;
		}

		public Object createNewInstance() {
			return new PossibleMeasure();
		}

	}

}
