package fr.belmerix.gind.detection.d3;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/detection/D3StrategySchema}name"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/detection/D3StrategySchema}concept" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "concept" })
@XmlRootElement(name = "conceptsMatrix")
public class GJaxbConceptsMatrix extends AbstractJaxbObject {

	// Required by the schema, but nothing here stops it from being null.
	@XmlElement(required = true)
	protected String name;

	// Stays null until getConcept is first called, and again after unsetConcept.
	@XmlElement(required = true)
	protected List<GJaxbConcept> concept;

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
	 * Returns true if {@link #name} is set.
	 * 
	 */
	public boolean isSetName() {
		return (this.name != null);
	}

	/**
	 * Gets the value of the concept property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the concept property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConcept().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbConcept }
	 * 
	 * 
	 */
	public List<GJaxbConcept> getConcept() {
		// Created on demand so callers never receive null and can add to the list directly.
		if (concept == null) {
			concept = new ArrayList<GJaxbConcept>();
		}
		return this.concept;
	}

	/**
	 * Returns true if {@link #concept} is set.
	 * 
	 */
	public boolean isSetConcept() {
		// An empty list counts as not set, so this is still false right after getConcept on a new
		// object.
		return ((this.concept != null) && (!this.concept.isEmpty()));
	}

	/**
	 * Unset the {@link #concept}.
	 * 
	 */
	public void unsetConcept() {
		// A list obtained earlier from getConcept is no longer attached. The next getConcept call
		// returns a new empty list.
		this.concept = null;
	}

}
