package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstance;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the element order: inputData, then detectionGeneratorInstance, then zero or more
 * modelsComparison, then the three strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "inputData", "detectionGeneratorInstance", "modelsComparison", "solutionId",
		"currentCollaborationName", "currentKnowledgeSpaceName" })
@XmlRootElement(name = "detect")
public class GJaxbDetect extends AbstractJaxbObject {

	// The detection package does not set elementFormDefault. Children without an explicit
	// namespace, such as inputData, solutionId and the two names, are therefore written
	// unqualified.
	@XmlElement(required = true)
	protected GJaxbDetect.InputData inputData;
	// This element is declared in the DetectionGeneratorInstance schema, so its namespace must be
	// named here. Without it the element would be written unqualified and would not match on read.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/DetectionGeneratorInstance", required = true)
	protected GJaxbDetectionGeneratorInstance detectionGeneratorInstance;
	// The field is optional and a list, so the request may carry zero or more elements, each in
	// the detectionReport namespace.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/monitoring/detectionReport")
	protected List<GJaxbModelsComparison> modelsComparison;
	// These three strings are required only in the schema; a request missing any of them
	// unmarshals with that field null.
	@XmlElement(required = true)
	protected String solutionId;
	@XmlElement(required = true)
	protected String currentCollaborationName;
	@XmlElement(required = true)
	protected String currentKnowledgeSpaceName;

	/**
	 * Gets the value of the inputData property.
	 * 
	 * @return possible object is {@link GJaxbDetect.InputData }
	 * 
	 */
	public GJaxbDetect.InputData getInputData() {
		return inputData;
	}

	/**
	 * Sets the value of the inputData property.
	 * 
	 * @param value allowed object is {@link GJaxbDetect.InputData }
	 * 
	 */
	public void setInputData(GJaxbDetect.InputData value) {
		this.inputData = value;
	}

	/**
	 * Returns true if property inputData is set.
	 * 
	 */
	public boolean isSetInputData() {
		return (this.inputData != null);
	}

	/**
	 * Gets the value of the detectionGeneratorInstance property.
	 * 
	 * @return possible object is {@link GJaxbDetectionGeneratorInstance }
	 * 
	 */
	public GJaxbDetectionGeneratorInstance getDetectionGeneratorInstance() {
		return detectionGeneratorInstance;
	}

	/**
	 * Sets the value of the detectionGeneratorInstance property.
	 * 
	 * @param value allowed object is {@link GJaxbDetectionGeneratorInstance }
	 * 
	 */
	public void setDetectionGeneratorInstance(GJaxbDetectionGeneratorInstance value) {
		this.detectionGeneratorInstance = value;
	}

	/**
	 * Returns true if property detectionGeneratorInstance is set.
	 * 
	 */
	public boolean isSetDetectionGeneratorInstance() {
		return (this.detectionGeneratorInstance != null);
	}

	/**
	 * Gets the value of the modelsComparison property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the modelsComparison property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getModelsComparison().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbModelsComparison }
	 * 
	 * 
	 */
	public List<GJaxbModelsComparison> getModelsComparison() {
		// The list is created on first access so callers can add to it directly. An empty list
		// still reports isSet false and marshals no element.
		if (modelsComparison == null) {
			modelsComparison = new ArrayList<GJaxbModelsComparison>();
		}
		return this.modelsComparison;
	}

	/**
	 * Returns true if property modelsComparison is set.
	 * 
	 */
	public boolean isSetModelsComparison() {
		return ((this.modelsComparison != null) && (!this.modelsComparison.isEmpty()));
	}

	/**
	 * Unsets the modelsComparison property.
	 * 
	 */
	public void unsetModelsComparison() {
		// Any list returned earlier is detached, and later additions to it are not marshalled.
		this.modelsComparison = null;
	}

	/**
	 * Gets the value of the solutionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSolutionId() {
		return solutionId;
	}

	/**
	 * Sets the value of the solutionId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSolutionId(String value) {
		this.solutionId = value;
	}

	/**
	 * Returns true if property solutionId is set.
	 * 
	 */
	public boolean isSetSolutionId() {
		return (this.solutionId != null);
	}

	/**
	 * Gets the value of the currentCollaborationName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrentCollaborationName() {
		return currentCollaborationName;
	}

	/**
	 * Sets the value of the currentCollaborationName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCurrentCollaborationName(String value) {
		this.currentCollaborationName = value;
	}

	/**
	 * Returns true if property currentCollaborationName is set.
	 * 
	 */
	public boolean isSetCurrentCollaborationName() {
		return (this.currentCollaborationName != null);
	}

	/**
	 * Gets the value of the currentKnowledgeSpaceName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrentKnowledgeSpaceName() {
		return currentKnowledgeSpaceName;
	}

	/**
	 * Sets the value of the currentKnowledgeSpaceName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCurrentKnowledgeSpaceName(String value) {
		this.currentKnowledgeSpaceName = value;
	}

	/**
	 * Returns true if property currentKnowledgeSpaceName is set.
	 * 
	 */
	public boolean isSetCurrentKnowledgeSpaceName() {
		return (this.currentKnowledgeSpaceName != null);
	}

	// This is the nested anonymous type of the inputData element; its entries are GJaxbProperty
	// items from the genericModel schema.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "property" })
	public static class InputData extends AbstractJaxbObject {

		// Each entry becomes one property element in the genericModel namespace; zero entries
		// leave inputData empty.
		@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
		protected List<GJaxbProperty> property;

		/**
		 * Gets the value of the property property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the property property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getProperty().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link GJaxbProperty }
		 * 
		 * 
		 */
		public List<GJaxbProperty> getProperty() {
			if (property == null) {
				property = new ArrayList<GJaxbProperty>();
			}
			return this.property;
		}

		/**
		 * Returns true if property property is set.
		 * 
		 */
		public boolean isSetProperty() {
			return ((this.property != null) && (!this.property.isEmpty()));
		}

		/**
		 * Unsets the property property.
		 * 
		 */
		public void unsetProperty() {
			// The next getProperty call creates a fresh list; references taken earlier no longer
			// affect marshalling.
			this.property = null;
		}

	}

}
