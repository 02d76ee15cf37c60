package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder writes date before value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "plannedForecastPoint", propOrder = {"date", "value"})
public class GJaxbPlannedForecastPoint extends AbstractJaxbObject {

	// The schema type is dateTime. This field is null when the element was absent or never set.
	@XmlElement(required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar date;
	// Because this is a primitive, a missing value reads as 0.0 and cannot be distinguished from a
	// real zero. For that reason isSetValue always returns true.
	protected double value;

	/**
	 * Gets the value of the date property.
	 *
	 * @return
	 *     possible object is
	 *     {@link XMLGregorianCalendar }
	 *
	 */
	public XMLGregorianCalendar getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link XMLGregorianCalendar }
	 *
	 */
	public void setDate(XMLGregorianCalendar value) {
		this.date = value;
	}

	/**
	 * Returns true if date is set ( != null)
	 *
	 * @return true if date is set ( != null)
	 */
	public boolean isSetDate() {
		return (this.date != null);
	}

	/**
	 * Gets the value of the value property.
	 *
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Always true, since the primitive type has a default value !
	 *
	 * @return always true
	 */
	public boolean isSetValue() {
		return true;
	}

}
