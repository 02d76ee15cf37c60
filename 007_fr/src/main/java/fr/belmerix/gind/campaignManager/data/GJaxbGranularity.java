package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Root element "granularity". propOrder fixes the output order of all seven children; any field
 * change must be mirrored there.
 */
@XmlRootElement(name = "granularity")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "selectedTimeGranularity", "startHorizon", "endHorizon", "conceptConsidered",
		"partners", "functions", "inputData" })
public class GJaxbGranularity extends AbstractJaxbObject {

	// The time granularity enum is written as its string value and is mandatory in the schema.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbTimeGranularityType selectedTimeGranularity;
	// The horizons map to xs:date, so only the date part is meaningful in the XML; time-of-day
	// fields are not part of that type. No ordering between start and end is checked in this
	// class.
	@XmlElement(required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar startHorizon;
	@XmlElement(required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar endHorizon;
	// The three lists are created on first access and stay null until then, so an untouched list
	// writes no elements.
	protected List<GJaxbConceptConsidered> conceptConsidered;
	protected List<GJaxbPartners> partners;
	protected List<GJaxbFunctions> functions;
	// Input data is schema-mandatory but stored as given, including null.
	@XmlElement(required = true)
	protected GJaxbInputData inputData;

	/**
	 * Gets the value of the selectedTimeGranularity property.
	 * 
	 * @return possible object is {@link GJaxbTimeGranularityType }
	 * 
	 */
	public GJaxbTimeGranularityType getSelectedTimeGranularity() {
		return selectedTimeGranularity;
	}

	/**
	 * Sets the value of the selectedTimeGranularity property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbTimeGranularityType }
	 * 
	 */
	public void setSelectedTimeGranularity(GJaxbTimeGranularityType value) {
		this.selectedTimeGranularity = value;
	}

	/**
	 * Indique si la propriété selectedTimeGranularity est définie.
	 * 
	 */
	public boolean isSetSelectedTimeGranularity() {
		return (this.selectedTimeGranularity != null);
	}

	/**
	 * Gets the value of the startHorizon property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getStartHorizon() {
		return startHorizon;
	}

	/**
	 * Sets the value of the startHorizon property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setStartHorizon(XMLGregorianCalendar value) {
		this.startHorizon = value;
	}

	/**
	 * Indique si la propriété startHorizon est définie.
	 * 
	 */
	public boolean isSetStartHorizon() {
		return (this.startHorizon != null);
	}

	/**
	 * Gets the value of the endHorizon property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getEndHorizon() {
		return endHorizon;
	}

	/**
	 * Sets the value of the endHorizon property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setEndHorizon(XMLGregorianCalendar value) {
		this.endHorizon = value;
	}

	/**
	 * Indique si la propriété endHorizon est définie.
	 * 
	 */
	public boolean isSetEndHorizon() {
		return (this.endHorizon != null);
	}

	/**
	 * Gets the value of the conceptConsidered property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the conceptConsidered property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConceptConsidered().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbConceptConsidered }
	 * 
	 * 
	 */
	public List<GJaxbConceptConsidered> getConceptConsidered() {
		// Never returns null; returns the live list, so additions persist on this object.
		if (conceptConsidered == null) {
			conceptConsidered = new ArrayList<GJaxbConceptConsidered>();
		}
		return this.conceptConsidered;
	}

	/**
	 * Indique si la propriété conceptConsidered est définie.
	 * 
	 */
	public boolean isSetConceptConsidered() {
		// Empty and null both count as unset.
		return ((this.conceptConsidered != null) && (!this.conceptConsidered.isEmpty()));
	}

	/**
	 * Réinitialise la propriété conceptConsidered.
	 * 
	 */
	public void unsetConceptConsidered() {
		// Later getConceptConsidered() calls start a new empty list; lists handed out before are
		// detached.
		this.conceptConsidered = null;
	}

	/**
	 * Gets the value of the partners property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the partners property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPartners().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbPartners }
	 * 
	 * 
	 */
	public List<GJaxbPartners> getPartners() {
		// Same lazy creation rule as the other lists: created once, then the same instance is
		// returned.
		if (partners == null) {
			partners = new ArrayList<GJaxbPartners>();
		}
		return this.partners;
	}

	/**
	 * Indique si la propriété partners est définie.
	 * 
	 */
	public boolean isSetPartners() {
		// Reports false for an empty list, so clearing it and unsetting it look the same.
		return ((this.partners != null) && (!this.partners.isEmpty()));
	}

	/**
	 * Réinitialise la propriété partners.
	 * 
	 */
	public void unsetPartners() {
		this.partners = null;
	}

	/**
	 * Gets the value of the functions property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the functions property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFunctions().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbFunctions }
	 * 
	 * 
	 */
	public List<GJaxbFunctions> getFunctions() {
		// Each entry is a GJaxbFunctions group, so functions nest as a list of groups, each
		// holding a list of functions.
		if (functions == null) {
			functions = new ArrayList<GJaxbFunctions>();
		}
		return this.functions;
	}

	/**
	 * Indique si la propriété functions est définie.
	 * 
	 */
	public boolean isSetFunctions() {
		// Reports false for an empty list, the same as for null.
		return ((this.functions != null) && (!this.functions.isEmpty()));
	}

	/**
	 * Réinitialise la propriété functions.
	 * 
	 */
	public void unsetFunctions() {
		this.functions = null;
	}

	/**
	 * Gets the value of the inputData property.
	 * 
	 * @return possible object is {@link GJaxbInputData }
	 * 
	 */
	public GJaxbInputData getInputData() {
		return inputData;
	}

	/**
	 * Sets the value of the inputData property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbInputData }
	 * 
	 */
	public void setInputData(GJaxbInputData value) {
		this.inputData = value;
	}

	/**
	 * Indique si la propriété inputData est définie.
	 * 
	 */
	public boolean isSetInputData() {
		return (this.inputData != null);
	}

}
