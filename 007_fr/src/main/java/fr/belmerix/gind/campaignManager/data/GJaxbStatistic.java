package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="numericalMetric" maxOccurs="unbounded" minOccurs="0"&gt;
 *           (anonymous complex type, see {@link NumericalMetric})
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "numericalMetric", "statisticImpedance" })
@XmlRootElement(name = "statistic")
public class GJaxbStatistic extends AbstractJaxbObject {

	// Holds entries of the nested NumericalMetric type. It stays null until getNumericalMetric is
	// called.
	protected List<NumericalMetric> numericalMetric;
	protected List<StatisticImpedance> statisticImpedance;

	/**
	 * Gets the value of the numericalMetric property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the Jakarta XML Binding object.
	 * This is why there is not a <CODE>set</CODE> method for the numericalMetric property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getNumericalMetric().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link NumericalMetric }
	 * 
	 * 
	 * @return
	 *     The value of the numericalMetric property.
	 */
	public List<NumericalMetric> getNumericalMetric() {
		// The first call allocates the list, and every later call returns that same live list.
		// Entries are added through it.
		if (numericalMetric == null) {
			numericalMetric = new ArrayList<NumericalMetric>();
		}
		return this.numericalMetric;
	}

	/**
	 * Tells whether the numericalMetric list exists and is not empty.
	 * 
	 */
	public boolean isSetNumericalMetric() {
		// Null and empty both mean unset, so merely calling the getter does not make this true.
		return ((this.numericalMetric!= null)&&(!this.numericalMetric.isEmpty()));
	}

	/**
	 * Unsets the value of the numericalMetric property.
	 * 
	 */
	public void unsetNumericalMetric() {
		// Resets to null. A list fetched earlier keeps its items but is no longer linked to this
		// statistic, and the next getter call starts a fresh empty list.
		this.numericalMetric = null;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="min" type="{}numericValue"/&gt;
	 *         &lt;element name="max" type="{}numericValue"/&gt;
	 *         &lt;element name="average" type="{}numericValue"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "name", "min", "max", "average" })
	public static class NumericalMetric extends AbstractJaxbObject {

		// NumericalMetric has no @XmlRootElement, so it is marshalled only as a numericalMetric
		// child of statistic, never as a document of its own. All four fields are required in the
		// schema, yet every setter accepts null.
		@XmlElement(required = true)
		protected String name;
		// min, max and average are stored separately. This class neither computes average nor
		// checks that min does not exceed max.
		@XmlElement(required = true)
		protected GJaxbNumericValue min;
		@XmlElement(required = true)
		protected GJaxbNumericValue max;
		@XmlElement(required = true)
		protected GJaxbNumericValue average;

		/**
		 * Gets the value of the name property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Tells whether the name property is set.
		 * 
		 */
		public boolean isSetName() {
			// Only null counts as unset; an empty name is reported as set.
			return (this.name!= null);
		}

		/**
		 * Gets the value of the min property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link GJaxbNumericValue }
		 *     
		 */
		public GJaxbNumericValue getMin() {
			return min;
		}

		/**
		 * Sets the value of the min property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link GJaxbNumericValue }
		 *     
		 */
		public void setMin(GJaxbNumericValue value) {
			this.min = value;
		}

		/**
		 * Tells whether the min property is set.
		 * 
		 */
		public boolean isSetMin() {
			return (this.min!= null);
		}

		/**
		 * Gets the value of the max property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link GJaxbNumericValue }
		 *     
		 */
		public GJaxbNumericValue getMax() {
			return max;
		}

		/**
		 * Sets the value of the max property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link GJaxbNumericValue }
		 *     
		 */
		public void setMax(GJaxbNumericValue value) {
			this.max = value;
		}

		/**
		 * Tells whether the max property is set.
		 * 
		 */
		public boolean isSetMax() {
			return (this.max!= null);
		}

		/**
		 * Gets the value of the average property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link GJaxbNumericValue }
		 *     
		 */
		public GJaxbNumericValue getAverage() {
			return average;
		}

		/**
		 * Sets the value of the average property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link GJaxbNumericValue }
		 *     
		 */
		public void setAverage(GJaxbNumericValue value) {
			this.average = value;
		}

		/**
		 * Tells whether the average property is set.
		 * 
		 */
		public boolean isSetAverage() {
			return (this.average!= null);
		}

	}

	public List<StatisticImpedance> getStatisticImpedance() {
		if (statisticImpedance == null) {
			statisticImpedance = new ArrayList<StatisticImpedance>();
		}
		return this.statisticImpedance;
	}

	public boolean isSetStatisticImpedance() {
		return ((this.statisticImpedance != null) && (!this.statisticImpedance.isEmpty()));
	}

	public void unsetStatisticImpedance() {
		this.statisticImpedance = null;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"name", "min", "max", "average"})
	public static class StatisticImpedance extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected String name;
		protected GJaxbNumericValue min;
		protected GJaxbNumericValue max;
		protected GJaxbNumericValue average;

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public boolean isSetName() {
			return (this.name != null);
		}

		public GJaxbNumericValue getMin() {
			return min;
		}

		public void setMin(GJaxbNumericValue value) {
			this.min = value;
		}

		public boolean isSetMin() {
			return (this.min != null);
		}

		public GJaxbNumericValue getMax() {
			return max;
		}

		public void setMax(GJaxbNumericValue value) {
			this.max = value;
		}

		public boolean isSetMax() {
			return (this.max != null);
		}

		public GJaxbNumericValue getAverage() {
			return average;
		}

		public void setAverage(GJaxbNumericValue value) {
			this.average = value;
		}

		public boolean isSetAverage() {
			return (this.average != null);
		}
	}
}
