package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, and propOrder fixes the order of all eleven elements. Any new field
 * must be added there too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedMessage", propOrder = {"id", "sensorId", "sensorName", "text", "picture", "authorId",
		"authorName", "latitude", "longitude", "color", "muted"})
public class GJaxbPlannedMessage extends AbstractJaxbObject {

	// The schema requires id and sensorId, but the setters accept null. Use isSetId or
	// isSetSensorId to check for presence.
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String sensorId;
	// These optional strings are omitted from the XML when null.
	protected String sensorName;
	protected String text;
	// This list holds one String per repeated picture element. It stays null until getPicture is
	// called.
	protected List<String> picture;
	protected String authorId;
	protected String authorName;
	// Both coordinates are boxed so that null (absent) differs from 0.0. Either one may be set
	// without the other, and nothing here checks their ranges.
	protected Double latitude;
	protected Double longitude;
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
	 * Gets the value of the text property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the value of the text property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Returns true if text is set ( != null)
	 *
	 * @return true if text is set ( != null)
	 */
	public boolean isSetText() {
		return (this.text != null);
	}

	/**
	 * Gets the value of the picture property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the picture property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPicture().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 *
	 *
	 * @return
	 *     The value of the picture property.
	 */
	public List<String> getPicture() {
		// The list is created on demand so that callers never receive null. Additions made through
		// the returned reference persist in this object.
		if (picture == null) {
			picture = new ArrayList<String>();
		}
		return this.picture;
	}

	/**
	 * Returns true if picture is set ( != null &amp;&amp; !list.isEmpty() )
	 *
	 * @return true if picture is set ( != null &amp;&amp; !list.isEmpty() )
	 */
	public boolean isSetPicture() {
		// An empty list counts as not set, just like null.
		return ((this.picture != null) && (!this.picture.isEmpty()));
	}

	// This resets the list to null. Lists obtained earlier become detached, and the next
	// getPicture call creates a fresh empty list.
	public void unsetPicture() {
		this.picture = null;
	}

	/**
	 * Gets the value of the authorId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getAuthorId() {
		return authorId;
	}

	/**
	 * Sets the value of the authorId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setAuthorId(String value) {
		this.authorId = value;
	}

	/**
	 * Returns true if authorId is set ( != null)
	 *
	 * @return true if authorId is set ( != null)
	 */
	public boolean isSetAuthorId() {
		return (this.authorId != null);
	}

	/**
	 * Gets the value of the authorName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getAuthorName() {
		return authorName;
	}

	/**
	 * Sets the value of the authorName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setAuthorName(String value) {
		this.authorName = value;
	}

	/**
	 * Returns true if authorName is set ( != null)
	 *
	 * @return true if authorName is set ( != null)
	 */
	public boolean isSetAuthorName() {
		return (this.authorName != null);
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
		// This may return null. Unboxing it into a double throws NullPointerException.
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
		// This may return null. Test it with isSetMuted before using it as a boolean.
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
