package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder writes id before the points. Fields are bound directly, so the accessors are not used
 * for XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedForecastCurve", propOrder = {"id", "point"})
public class GJaxbPlannedForecastCurve extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String id;
	// This is required in the schema but stays null until getPoint is first called. An empty list
	// writes no point element, and isSetPoint returns false.
	@XmlElement(required = true)
	protected List<GJaxbPlannedForecastPoint> point;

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
	 * Gets the value of the point property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the point property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPoint().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbPlannedForecastPoint }
	 *
	 *
	 * @return
	 *     The value of the point property.
	 */
	public List<GJaxbPlannedForecastPoint> getPoint() {
		// The list is created on demand so that points can be added through the returned list
		// without a setter.
		if (point == null) {
			point = new ArrayList<GJaxbPlannedForecastPoint>();
		}
		return this.point;
	}

	/**
	 * Returns true if point is set ( != null &amp;&amp; !list.isEmpty() )
	 *
	 * @return true if point is set ( != null &amp;&amp; !list.isEmpty() )
	 */
	public boolean isSetPoint() {
		return ((this.point != null) && (!this.point.isEmpty()));
	}

	// After this call, a list obtained earlier no longer changes this curve.
	public void unsetPoint() {
		this.point = null;
	}

}
