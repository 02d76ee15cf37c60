/*
 * Pairs a property's model value with its view description as two optional child elements, model
 * then view. Each is an anonymous nested type that wraps a single property. Model holds a property
 * from the generic model package, and View holds a metamodel property type.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A property of a task's inputs or outputs: its value (model) and how a form shows it (view).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "model", "view" })
public class GJaxbProperty extends AbstractJaxbObject {

	// The class has no root element annotation, so it is written as the content of an enclosing
	// element; marshalling it on its own needs a JAXBElement wrapper.
	protected GJaxbProperty.Model model;
	protected GJaxbProperty.View view;

	public GJaxbProperty.Model getModel() {
		return model;
	}

	public void setModel(GJaxbProperty.Model value) {
		this.model = value;
	}

	public boolean isSetModel() {
		return (this.model != null);
	}

	public GJaxbProperty.View getView() {
		return view;
	}

	public void setView(GJaxbProperty.View value) {
		this.view = value;
	}

	public boolean isSetView() {
		return (this.view != null);
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "property" })
	public static class Model extends AbstractJaxbObject {

		// Fully qualified because it shares the simple name GJaxbProperty with the enclosing
		// class.
		protected fr.belmerix.gind.modeler.genericmodel.GJaxbProperty property;

		public fr.belmerix.gind.modeler.genericmodel.GJaxbProperty getProperty() {
			return property;
		}

		public void setProperty(fr.belmerix.gind.modeler.genericmodel.GJaxbProperty value) {
			this.property = value;
		}

		public boolean isSetProperty() {
			return (this.property != null);
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "property" })
	public static class View extends AbstractJaxbObject {

		// Optional like every field here, and null when absent.
		protected GJaxbMetaModelPropertyType property;

		public GJaxbMetaModelPropertyType getProperty() {
			return property;
		}

		public void setProperty(GJaxbMetaModelPropertyType value) {
			this.property = value;
		}

		public boolean isSetProperty() {
			return (this.property != null);
		}

	}

}
