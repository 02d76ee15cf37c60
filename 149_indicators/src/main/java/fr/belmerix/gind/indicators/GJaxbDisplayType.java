package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for displayType complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "displayType", propOrder = { "icon", "conceptIcon", "color", "threshold" })
public class GJaxbDisplayType {

	// Optional element: it stays null when absent, and setIcon(null) leaves it out on marshalling.
	protected String icon;
	// Created lazily by getConceptIcon(), so an absent element and an empty list cannot be told
	// apart.
	protected List<ConceptIcon> conceptIcon;
	protected String color;
	// Each list entry is bound as a Double, so every threshold value becomes a separate repeated
	// element.
	@XmlElement(type = Double.class)
	protected List<Double> threshold;

	/**
	 * Gets the value of the icon property.
	 * 
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * Sets the value of the icon property.
	 * 
	 */
	public void setIcon(String value) {
		this.icon = value;
	}

	/**
	 * Gets the value of the conceptIcon property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the conceptIcon property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConceptIcon().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ConceptIcon }
	 * 
	 * 
	 */
	public List<ConceptIcon> getConceptIcon() {
		// Creating the list on first access means this getter never returns null; callers add to
		// the list in place.
		if (conceptIcon == null) {
			conceptIcon = new ArrayList<ConceptIcon>();
		}
		return this.conceptIcon;
	}

	/**
	 * Gets the value of the color property.
	 * 
	 */
	public String getColor() {
		return color;
	}

	/**
	 * Sets the value of the color property.
	 * 
	 */
	public void setColor(String value) {
		this.color = value;
	}

	/**
	 * Gets the value of the threshold property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the threshold property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getThreshold().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Double }
	 * 
	 * 
	 */
	public List<Double> getThreshold() {
		// Same lazy creation as conceptIcon: never null, and changes to the returned list are
		// stored in this object.
		if (threshold == null) {
			threshold = new ArrayList<Double>();
		}
		return this.threshold;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "concept", "icon" })
	public static class ConceptIcon {

		// Both fields are required in the schema binding, but the setters still accept null.
		@XmlElement(required = true)
		protected String concept;
		@XmlElement(required = true)
		protected String icon;

		/**
		 * Gets the value of the concept property.
		 * 
		 */
		public String getConcept() {
			return concept;
		}

		/**
		 * Sets the value of the concept property.
		 * 
		 */
		public void setConcept(String value) {
			this.concept = value;
		}

		/**
		 * Gets the value of the icon property.
		 * 
		 */
		public String getIcon() {
			return icon;
		}

		/**
		 * Sets the value of the icon property.
		 * 
		 */
		public void setIcon(String value) {
			this.icon = value;
		}

	}

}
