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
 * Root element "dataGranularity": one mandatory granularity string followed by zero or more
 * dataProperty entries.
 */
@XmlRootElement(name = "dataGranularity")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "granularity", "dataProperty", "possibleDataProperties" })
public class GJaxbDataGranularity extends AbstractJaxbObject {

	// Free-form string, not an enum, so any value is accepted here.
	@XmlElement(required = true)
	protected String granularity;
	protected List<GJaxbDataProperty> dataProperty;
	protected List<PossibleDataProperties> possibleDataProperties;

	/**
	 * Gets the value of the granularity property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGranularity() {
		return granularity;
	}

	/**
	 * Sets the value of the granularity property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGranularity(String value) {
		this.granularity = value;
	}

	/**
	 * Indique si la propriété granularity est définie.
	 * 
	 */
	public boolean isSetGranularity() {
		return (this.granularity != null);
	}

	/**
	 * Gets the value of the dataProperty property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the dataProperty property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDataProperty().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbDataProperty }
	 * 
	 * 
	 */
	public List<GJaxbDataProperty> getDataProperty() {
		// Lazily created and never null. Changes to the returned list change this object.
		if (dataProperty == null) {
			dataProperty = new ArrayList<GJaxbDataProperty>();
		}
		return this.dataProperty;
	}

	/**
	 * Indique si la propriété dataProperty est définie.
	 * 
	 */
	public boolean isSetDataProperty() {
		// An empty list is treated as unset, the same as null.
		return ((this.dataProperty != null) && (!this.dataProperty.isEmpty()));
	}

	/**
	 * Réinitialise la propriété dataProperty.
	 * 
	 */
	public void unsetDataProperty() {
		// Drops the list; earlier references returned by the getter are detached from this object.
		this.dataProperty = null;
	}

	public List<PossibleDataProperties> getPossibleDataProperties() {
		if (possibleDataProperties == null) {
			possibleDataProperties = new ArrayList<PossibleDataProperties>();
		}
		return this.possibleDataProperties;
	}

	public boolean isSetPossibleDataProperties() {
		return ((this.possibleDataProperties != null) && (!this.possibleDataProperties.isEmpty()));
	}

	public void unsetPossibleDataProperties() {
		this.possibleDataProperties = null;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"name", "dataProperty"})
	public static class PossibleDataProperties extends AbstractJaxbObject {

		protected String name;
		protected List<GJaxbDataProperty> dataProperty;

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public boolean isSetName() {
			return (this.name != null);
		}

		public List<GJaxbDataProperty> getDataProperty() {
			if (dataProperty == null) {
				dataProperty = new ArrayList<GJaxbDataProperty>();
			}
			return this.dataProperty;
		}

		public boolean isSetDataProperty() {
			return ((this.dataProperty != null) && (!this.dataProperty.isEmpty()));
		}

		public void unsetDataProperty() {
			this.dataProperty = null;
		}
	}
}
