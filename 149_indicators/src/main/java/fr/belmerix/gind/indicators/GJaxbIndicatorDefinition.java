package fr.belmerix.gind.indicators;

import fr.belmerix.gind.modeler.metamodel.GJaxbUncertainlyMode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "concept", "type", "aggregationType", "objective", "unit",
		"defaultUncertainlyMode", "rangesMethodConfiguration", "expression", "js", "description", "display" })
@XmlRootElement(name = "indicatorDefinition")
public class GJaxbIndicatorDefinition {

	// Every element here is required except rangesMethodConfiguration and display, which may be
	// null.
	@XmlElement(required = true)
	protected String name;
	// A QName, not a String, so the concept keeps its namespace when it is marshalled.
	@XmlElement(required = true)
	protected QName concept;
	// Enums marked with a string schema type are written as their XML string value, not their
	// ordinal.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbIndicatorType type;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbAggregationType aggregationType;
	@XmlElement(required = true)
	protected GJaxbObjectiveValues objective;
	@XmlElement(required = true)
	protected String unit;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbUncertainlyMode defaultUncertainlyMode;
	// Optional element with no required flag, so callers must handle a null configuration.
	protected GJaxbRangesMethodConfigurationType rangesMethodConfiguration;
	// The expression and js elements are separate required strings, and neither is derived from
	// the other.
	@XmlElement(required = true)
	protected String expression;
	@XmlElement(required = true)
	protected String js;
	@XmlElement(required = true)
	protected String description;
	// Optional; when null, no display element is written.
	protected GJaxbDisplayType display;

	/**
	 * Gets the value of the name property.
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the concept property.
	 * 
	 */
	public QName getConcept() {
		return concept;
	}

	/**
	 * Sets the value of the concept property.
	 * 
	 */
	public void setConcept(QName value) {
		this.concept = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 */
	public GJaxbIndicatorType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 */
	public void setType(GJaxbIndicatorType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the aggregationType property.
	 * 
	 */
	public GJaxbAggregationType getAggregationType() {
		return aggregationType;
	}

	/**
	 * Sets the value of the aggregationType property.
	 * 
	 */
	public void setAggregationType(GJaxbAggregationType value) {
		this.aggregationType = value;
	}

	/**
	 * Gets the value of the objective property.
	 * 
	 */
	public GJaxbObjectiveValues getObjective() {
		return objective;
	}

	/**
	 * Sets the value of the objective property.
	 * 
	 */
	public void setObjective(GJaxbObjectiveValues value) {
		this.objective = value;
	}

	/**
	 * Gets the value of the unit property.
	 * 
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 */
	public void setUnit(String value) {
		this.unit = value;
	}

	/**
	 * Gets the value of the defaultUncertainlyMode property.
	 * 
	 */
	public GJaxbUncertainlyMode getDefaultUncertainlyMode() {
		return defaultUncertainlyMode;
	}

	/**
	 * Sets the value of the defaultUncertainlyMode property.
	 * 
	 */
	public void setDefaultUncertainlyMode(GJaxbUncertainlyMode value) {
		this.defaultUncertainlyMode = value;
	}

	/**
	 * Gets the value of the rangesMethodConfiguration property.
	 * 
	 */
	public GJaxbRangesMethodConfigurationType getRangesMethodConfiguration() {
		return rangesMethodConfiguration;
	}

	/**
	 * Sets the value of the rangesMethodConfiguration property.
	 * 
	 */
	public void setRangesMethodConfiguration(GJaxbRangesMethodConfigurationType value) {
		this.rangesMethodConfiguration = value;
	}

	/**
	 * Gets the value of the expression property.
	 * 
	 */
	public String getExpression() {
		return expression;
	}

	public boolean isSetExpression() {
		return (this.expression != null);
	}

	/**
	 * Sets the value of the expression property.
	 * 
	 */
	public void setExpression(String value) {
		this.expression = value;
	}

	/**
	 * Gets the value of the js property.
	 * 
	 */
	public String getJs() {
		return js;
	}

	/**
	 * Sets the value of the js property.
	 * 
	 */
	public void setJs(String value) {
		this.js = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the display property.
	 * 
	 */
	public GJaxbDisplayType getDisplay() {
		return display;
	}

	/**
	 * Sets the value of the display property.
	 * 
	 */
	public void setDisplay(GJaxbDisplayType value) {
		this.display = value;
	}

}
