package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The response holds a single process wrapper; despite the plural name, it carries one process,
 * not a list. A null process is left out of the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "process" })
@XmlRootElement(name = "getProcessModelsResponse")
public class GJaxbGetProcessModelsResponse extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected GJaxbGetProcessModelsResponse.Process process;

	/**
	 * Gets the value of the process property.
	 * 
	 * @return possible object is {@link GJaxbGetProcessModelsResponse.Process }
	 * 
	 */
	public GJaxbGetProcessModelsResponse.Process getProcess() {
		return process;
	}

	/**
	 * Sets the value of the process property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbGetProcessModelsResponse.Process }
	 * 
	 */
	public void setProcess(GJaxbGetProcessModelsResponse.Process value) {
		this.process = value;
	}

	/**
	 * Returns true if process is set.
	 * 
	 * @return
	 */
	public boolean isSetProcess() {
		return (this.process != null);
	}

	// Nested anonymous type with no root element. It can only be written inside the response,
	// never on its own.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "genericModel" })
	public static class Process extends AbstractJaxbObject {

		// The namespace is set explicitly here, so this element is qualified by the generic model
		// namespace, not the one this class uses by default. Changing the string breaks reading of
		// existing documents.
		@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
		protected GJaxbGenericModel genericModel;

		/**
		 * Gets the value of the genericModel property.
		 * 
		 * @return possible object is {@link GJaxbGenericModel }
		 * 
		 */
		public GJaxbGenericModel getGenericModel() {
			return genericModel;
		}

		/**
		 * Sets the value of the genericModel property.
		 * 
		 * @param value
		 *            allowed object is {@link GJaxbGenericModel }
		 * 
		 */
		public void setGenericModel(GJaxbGenericModel value) {
			this.genericModel = value;
		}

		/**
		 * Returns true if genericModel is set.
		 * 
		 * @return
		 */
		public boolean isSetGenericModel() {
			return (this.genericModel != null);
		}

	}

}
