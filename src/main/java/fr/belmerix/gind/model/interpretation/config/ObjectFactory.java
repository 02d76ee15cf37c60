package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the interpretation context that the sensors put in the context of their notifications. 034's
 * interpretation-configuration data join this factory when they are built.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public ObjectFactory() {
	}

	public GJaxbContext createGJaxbContext() {
		return new GJaxbContext();
	}

	public GJaxbContext.DataSourcesConcerned createGJaxbContextDataSourcesConcerned() {
		return new GJaxbContext.DataSourcesConcerned();
	}

	public GJaxbApplyPredefinedLabelMethod createGJaxbApplyPredefinedLabelMethod() {
		return new GJaxbApplyPredefinedLabelMethod();
	}

	public GJaxbApplyPredefinedLabelMethodResponse createGJaxbApplyPredefinedLabelMethodResponse() {
		return new GJaxbApplyPredefinedLabelMethodResponse();
	}

	public GJaxbPredefinedLabelMethodReturn createGJaxbPredefinedLabelMethodReturn() {
		return new GJaxbPredefinedLabelMethodReturn();
	}

	public GJaxbTreeToType createGJaxbTreeToType() {
		return new GJaxbTreeToType();
	}

	public GJaxbRealizedBy createGJaxbRealizedBy() {
		return new GJaxbRealizedBy();
	}
}
