/*
 * Root element modelsComparison, holding an optional category and two required wrappers:
 * expectedModel, then fieldModel. Each wrapper holds one generic model, and that model is declared
 * in the genericModel namespace. The wrappers let the two models sit under distinct element names,
 * although both wrapper classes have the same shape. A caller reaches a model through
 * getExpectedModel().getGenericModel() or getFieldModel().getGenericModel(). Both the wrapper and
 * its model can be null.
 */
package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An expected and a field generic model to compare, for one category.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "category", "expectedModel", "fieldModel" })
@XmlRootElement(name = "modelsComparison")
public class GJaxbModelsComparison extends AbstractJaxbObject {

	// May be null; isSetCategory reports whether one was given.
	protected String category;
	// Required in the schema, yet the setter accepts null; a null wrapper and a wrapper holding a
	// null model are separate cases.
	@XmlElement(required = true)
	protected GJaxbModelsComparison.ExpectedModel expectedModel;
	@XmlElement(required = true)
	protected GJaxbModelsComparison.FieldModel fieldModel;

	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public boolean isSetCategory() {
		return (this.category != null);
	}

	public GJaxbModelsComparison.ExpectedModel getExpectedModel() {
		return expectedModel;
	}

	public void setExpectedModel(GJaxbModelsComparison.ExpectedModel value) {
		this.expectedModel = value;
	}

	public boolean isSetExpectedModel() {
		return (this.expectedModel != null);
	}

	public GJaxbModelsComparison.FieldModel getFieldModel() {
		return fieldModel;
	}

	public void setFieldModel(GJaxbModelsComparison.FieldModel value) {
		this.fieldModel = value;
	}

	public boolean isSetFieldModel() {
		return (this.fieldModel != null);
	}

	// Wrapper that exists only to put the expected generic model under the expectedModel element.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "genericModel" })
	public static class ExpectedModel extends AbstractJaxbObject {

		// Declared in the generic model namespace, not this package's, so the child element keeps
		// that qualified name.
		@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
		protected GJaxbGenericModel genericModel;

		public GJaxbGenericModel getGenericModel() {
			return genericModel;
		}

		public void setGenericModel(GJaxbGenericModel value) {
			this.genericModel = value;
		}

		public boolean isSetGenericModel() {
			return (this.genericModel != null);
		}

	}

	// Same shape as ExpectedModel; only the enclosing element name, fieldModel, tells the two
	// apart once marshalled.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "genericModel" })
	public static class FieldModel extends AbstractJaxbObject {

		@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
		protected GJaxbGenericModel genericModel;

		public GJaxbGenericModel getGenericModel() {
			return genericModel;
		}

		public void setGenericModel(GJaxbGenericModel value) {
			this.genericModel = value;
		}

		public boolean isSetGenericModel() {
			return (this.genericModel != null);
		}

	}

}
