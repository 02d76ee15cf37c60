package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and propOrder fixes the order of all eleven elements. A new field
 * must be listed there too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedSensorValue", propOrder = {"id", "sensorId", "sensorName", "numericValue", "booleanValue",
		"latitude", "longitude", "altitude", "placeName", "color", "muted"})
public class GJaxbPlannedSensorValue extends AbstractJaxbObject {

	// id and sensorId are required in the schema, yet their setters accept null.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String sensorId;
	protected String sensorName;
	// numericValue and booleanValue are independent and optional. This class does not require
	// exactly one of them to be set.
	protected Double numericValue;
	protected Boolean booleanValue;
	// The coordinates are boxed, so null means absent, which is distinct from 0.0. Each may be set
	// without the others.
	protected Double latitude;
	protected Double longitude;
	protected Double altitude;
	protected String placeName;
	protected String color;
	// This is boxed so that null (not given) stays distinct from false.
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
	 * Gets the value of the numericValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getNumericValue() {
		return numericValue;
	}

	/**
	 * Sets the value of the numericValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setNumericValue(Double value) {
		this.numericValue = value;
	}

	/**
	 * Returns true if numericValue is set ( != null)
	 *
	 * @return true if numericValue is set ( != null)
	 */
	public boolean isSetNumericValue() {
		return (this.numericValue != null);
	}

	/**
	 * Gets the value of the booleanValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean isBooleanValue() {
		// This may return null. Use isSetBooleanValue, or a null check, before unboxing.
		return booleanValue;
	}

	/**
	 * Sets the value of the booleanValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setBooleanValue(Boolean value) {
		this.booleanValue = value;
	}

	/**
	 * Returns true if booleanValue is set ( != null)
	 *
	 * @return true if booleanValue is set ( != null)
	 */
	public boolean isSetBooleanValue() {
		return (this.booleanValue != null);
	}

	/**
	 * Gets the value of the latitude property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * Sets the value of the latitude property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setLatitude(Double value) {
		this.latitude = value;
	}

	/**
	 * Returns true if latitude is set ( != null)
	 *
	 * @return true if latitude is set ( != null)
	 */
	public boolean isSetLatitude() {
		return (this.latitude != null);
	}

	/**
	 * Gets the value of the longitude property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * Sets the value of the longitude property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setLongitude(Double value) {
		this.longitude = value;
	}

	/**
	 * Returns true if longitude is set ( != null)
	 *
	 * @return true if longitude is set ( != null)
	 */
	public boolean isSetLongitude() {
		return (this.longitude != null);
	}

	/**
	 * Gets the value of the altitude property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getAltitude() {
		// This can be null even when latitude and longitude are set. Unboxing it throws
		// NullPointerException.
		return altitude;
	}

	/**
	 * Sets the value of the altitude property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setAltitude(Double value) {
		this.altitude = value;
	}

	/**
	 * Returns true if altitude is set ( != null)
	 *
	 * @return true if altitude is set ( != null)
	 */
	public boolean isSetAltitude() {
		return (this.altitude != null);
	}

	/**
	 * Gets the value of the placeName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getPlaceName() {
		return placeName;
	}

	/**
	 * Sets the value of the placeName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setPlaceName(String value) {
		this.placeName = value;
	}

	/**
	 * Returns true if placeName is set ( != null)
	 *
	 * @return true if placeName is set ( != null)
	 */
	public boolean isSetPlaceName() {
		return (this.placeName != null);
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
		// This may return null. Unboxing it directly in a condition throws NullPointerException.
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
