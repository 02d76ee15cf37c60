package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Named schema type "Expression" with no root element, so it is marshalled only as the content of
 * another element, such as the operands of andExp. andExp and orExp hold further expressions, so
 * conditions nest as a tree.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Expression", propOrder = { "metricComparison", "andExp", "orExp" })
public class GJaxbExpression extends AbstractJaxbObject {

	// The class has a slot for each of the three forms. Which slots are filled is decided by the
	// code that builds the expression, and each isSet method reports one slot.
	@XmlElement(required = true)
	protected GJaxbMetricComparison metricComparison;
	@XmlElement(required = true)
	protected GJaxbAndExp andExp;
	@XmlElement(required = true)
	protected GJaxbOrExp orExp;

	/**
	 * Gets the value of the metricComparison property.
	 * 
	 * @return possible object is {@link GJaxbMetricComparison }
	 * 
	 */
	public GJaxbMetricComparison getMetricComparison() {
		return metricComparison;
	}

	/**
	 * Sets the value of the metricComparison property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbMetricComparison }
	 * 
	 */
	public void setMetricComparison(GJaxbMetricComparison value) {
		this.metricComparison = value;
	}

	/**
	 * Indique si la propriété metricComparison est définie.
	 * 
	 */
	public boolean isSetMetricComparison() {
		return (this.metricComparison != null);
	}

	/**
	 * Gets the value of the andExp property.
	 * 
	 * @return possible object is {@link GJaxbAndExp }
	 * 
	 */
	public GJaxbAndExp getAndExp() {
		return andExp;
	}

	/**
	 * Sets the value of the andExp property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbAndExp }
	 * 
	 */
	public void setAndExp(GJaxbAndExp value) {
		this.andExp = value;
	}

	/**
	 * Indique si la propriété andExp est définie.
	 * 
	 */
	public boolean isSetAndExp() {
		return (this.andExp != null);
	}

	/**
	 * Gets the value of the orExp property.
	 * 
	 * possible object is {@link GJaxbOrExp }
	 * 
	 */
	public GJaxbOrExp getOrExp() {
		return orExp;
	}

	/**
	 * Sets the value of the orExp property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbOrExp }
	 * 
	 */
	public void setOrExp(GJaxbOrExp value) {
		this.orExp = value;
	}

	/**
	 * Indique si la propriété orExp est définie.
	 * 
	 */
	public boolean isSetOrExp() {
		return (this.orExp != null);
	}

}
