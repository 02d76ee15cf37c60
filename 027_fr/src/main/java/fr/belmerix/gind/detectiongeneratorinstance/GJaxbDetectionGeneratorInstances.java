package fr.belmerix.gind.detectiongeneratorinstance;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "detectionGeneratorInstance" })
@XmlRootElement(name = "detectionGeneratorInstances")
public class GJaxbDetectionGeneratorInstances extends AbstractJaxbObject {

	// Each item is written as a repeated detectionGeneratorInstance element in this package's
	// qualified namespace. A null list and an empty list both write nothing.
	protected List<GJaxbDetectionGeneratorInstance> detectionGeneratorInstance;

	/**
	 * Gets the value of the detectionGeneratorInstance property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the detectionGeneratorInstance property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDetectionGeneratorInstance().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbDetectionGeneratorInstance }
	 * 
	 * 
	 */
	public List<GJaxbDetectionGeneratorInstance> getDetectionGeneratorInstance() {
		// The list is created on first access so callers can add to it without a null check.
		// Calling the getter alone does not make isSet true.
		if (detectionGeneratorInstance == null) {
			detectionGeneratorInstance = new ArrayList<GJaxbDetectionGeneratorInstance>();
		}
		return this.detectionGeneratorInstance;
	}

	/**
	 * Returns true if property detectionGeneratorInstance is set.
	 * 
	 */
	public boolean isSetDetectionGeneratorInstance() {
		return ((this.detectionGeneratorInstance != null) && (!this.detectionGeneratorInstance.isEmpty()));
	}

	/**
	 * Unsets the detectionGeneratorInstance property.
	 * 
	 */
	public void unsetDetectionGeneratorInstance() {
		// This drops the list, so a reference obtained earlier from the getter is detached. The
		// next getter call returns a new empty list.
		this.detectionGeneratorInstance = null;
	}

}
