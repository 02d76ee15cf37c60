package fr.belmerix.gind.message;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="lat" type="{http://www.w3.org/2001/XMLSchema}double"/&gt;
 *         &lt;element name="lng" type="{http://www.w3.org/2001/XMLSchema}double"/&gt;
 *         &lt;element name="alt" type="{http://www.w3.org/2001/XMLSchema}double"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "lat", "lng", "alt" })
@XmlRootElement(name = "msgCoordinates")
public class GJaxbMsgCoordinates extends AbstractJaxbObject {
	// Primitive doubles default to 0.0 and cannot be null, so a missing value cannot be told apart
	// from 0.0. JAXB treats primitive fields as required elements. @XmlRootElement lets this class
	// be marshalled on its own as msgCoordinates.
	protected double lat;
	protected double lng;
	protected double alt;

	/**
	 * Gets the value of the lat property.
	 * 
	 */
	public double getLat() {
		return lat;
	}

	/**
	 * Sets the value of the lat property.
	 * 
	 */
	public void setLat(double value) {
		this.lat = value;
	}

	/**
	 * Returns true if lat is set
	 * 
	 */
	public boolean isSetLat() {
		// This is always true, as it is for lng and alt, because a primitive always holds a value.
		// It cannot detect an absent coordinate.
		return true;
	}

	/**
	 * Gets the value of the lng property.
	 * 
	 */
	public double getLng() {
		return lng;
	}

	/**
	 * Sets the value of the lng property.
	 * 
	 */
	public void setLng(double value) {
		this.lng = value;
	}

	/**
	 * Returns true if lng is set
	 * 
	 */
	public boolean isSetLng() {
		return true;
	}

	/**
	 * Gets the value of the alt property.
	 * 
	 */
	public double getAlt() {
		return alt;
	}

	/**
	 * Sets the value of the alt property.
	 * 
	 */
	public void setAlt(double value) {
		this.alt = value;
	}

	/**
	 * Returns true if alt is set
	 * 
	 */
	public boolean isSetAlt() {
		return true;
	}

}
