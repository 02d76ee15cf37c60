package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, and propOrder fixes the element order. A new field must be added to
 * propOrder as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedForecast", propOrder = {"id", "forecastId", "forecastName", "sensorId", "sensorName", "unit",
		"curve", "color", "muted"})
public class GJaxbPlannedForecast extends AbstractJaxbObject {

	// id and forecastId are required in the schema, yet their setters accept null. isSetId and
	// isSetForecastId report whether a value is present.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String forecastId;
	// These descriptive strings are optional. A null value is left out of the XML.
	protected String forecastName;
	protected String sensorId;
	protected String sensorName;
	protected String unit;
	// The schema requires curve, yet the field stays null until getCurve is called. A null or
	// empty list writes no curve element at all.
	@XmlElement(required = true)
	protected List<GJaxbPlannedForecastCurve> curve;
	protected String color;
	// This is boxed so that null (not given) differs from false.
	protected Boolean muted;

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Returns true if id is set ( != null)
	 *
	 * @return true if id is set ( != null)
	 */
	public boolean isSetId() {
		return (this.id != null);
	}

	/**
	 * Gets the value of the forecastId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getForecastId() {
		return forecastId;
	}

	/**
	 * Sets the value of the forecastId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setForecastId(String value) {
		this.forecastId = value;
	}

	/**
	 * Returns true if forecastId is set ( != null)
	 *
	 * @return true if forecastId is set ( != null)
	 */
	public boolean isSetForecastId() {
		return (this.forecastId != null);
	}

	/**
	 * Gets the value of the forecastName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getForecastName() {
		return forecastName;
	}

	/**
	 * Sets the value of the forecastName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setForecastName(String value) {
		this.forecastName = value;
	}

	/**
	 * Returns true if forecastName is set ( != null)
	 *
	 * @return true if forecastName is set ( != null)
	 */
	public boolean isSetForecastName() {
		return (this.forecastName != null);
	}

	/**
	 * Gets the value of the sensorId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getSensorId() {
		return sensorId;
	}

	/**
	 * Sets the value of the sensorId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setSensorId(String value) {
		this.sensorId = value;
	}

	/**
	 * Returns true if sensorId is set ( != null)
	 *
	 * @return true if sensorId is set ( != null)
	 */
	public boolean isSetSensorId() {
		return (this.sensorId != null);
	}

	/**
	 * Gets the value of the sensorName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getSensorName() {
		return sensorName;
	}

	/**
	 * Sets the value of the sensorName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setSensorName(String value) {
		this.sensorName = value;
	}

	/**
	 * Returns true if sensorName is set ( != null)
	 *
	 * @return true if sensorName is set ( != null)
	 */
	public boolean isSetSensorName() {
		return (this.sensorName != null);
	}

	/**
	 * Gets the value of the unit property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setUnit(String value) {
		this.unit = value;
	}

	/**
	 * Returns true if unit is set ( != null)
	 *
	 * @return true if unit is set ( != null)
	 */
	public boolean isSetUnit() {
		return (this.unit != null);
	}

	/**
	 * Gets the value of the curve property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the curve property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getCurve().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbPlannedForecastCurve }
	 *
	 *
	 * @return
	 *     The value of the curve property.
	 */
	public List<GJaxbPlannedForecastCurve> getCurve() {
		// The list is created on demand so that callers can add curves without a setter. Changes
		// made through the returned list stay in this object.
		if (curve == null) {
			curve = new ArrayList<GJaxbPlannedForecastCurve>();
		}
		return this.curve;
	}

	/**
	 * Returns true if curve is set ( != null &amp;&amp; !list.isEmpty() )
	 *
	 * @return true if curve is set ( != null &amp;&amp; !list.isEmpty() )
	 */
	public boolean isSetCurve() {
		// An empty list reports false here, just as null does.
		return ((this.curve != null) && (!this.curve.isEmpty()));
	}

	// This drops the current list. References obtained earlier become detached, and the next
	// getCurve call returns a fresh empty list.
	public void unsetCurve() {
		this.curve = null;
	}

	/**
	 * Gets the value of the color property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getColor() {
		return color;
	}

	/**
	 * Sets the value of the color property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setColor(String value) {
		this.color = value;
	}

	/**
	 * Returns true if color is set ( != null)
	 *
	 * @return true if color is set ( != null)
	 */
	public boolean isSetColor() {
		return (this.color != null);
	}

	/**
	 * Gets the value of the muted property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean isMuted() {
		// This may return null. Check it, or use isSetMuted, before unboxing.
		return muted;
	}

	/**
	 * Sets the value of the muted property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setMuted(Boolean value) {
		this.muted = value;
	}

	/**
	 * Returns true if muted is set ( != null)
	 *
	 * @return true if muted is set ( != null)
	 */
	public boolean isSetMuted() {
		return (this.muted != null);
	}

}
