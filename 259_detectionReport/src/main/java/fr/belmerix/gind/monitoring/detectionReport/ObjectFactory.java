package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the fr.belmerix.gind.monitoring.detectionReport package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.monitoring.detectionReport
	 * 
	 */
	public ObjectFactory() {
		// JAXB instantiates this registry reflectively, so a public no-argument constructor must
		// remain.
		super();
	}

	/**
	 * Create an instance of {@link GJaxbModelsComparison }
	 * 
	 */
	public GJaxbModelsComparison createGJaxbModelsComparison() {
		// Each create method returns a new, unshared instance owned by the caller.
		return new GJaxbModelsComparison();
	}

	/**
	 * Create an instance of {@link GJaxbEntry }
	 * 
	 */
	public GJaxbEntry createGJaxbEntry() {
		return new GJaxbEntry();
	}

	/**
	 * Create an instance of {@link GJaxbData }
	 * 
	 */
	public GJaxbData createGJaxbData() {
		return new GJaxbData();
	}

	/**
	 * Create an instance of {@link GJaxbModelsComparison.ExpectedModel }
	 * 
	 */
	public GJaxbModelsComparison.ExpectedModel createGJaxbModelsComparisonExpectedModel() {
		// The nested type is created without an outer instance, so it is a static nested class;
		// the method name joins the outer and inner names.
		return new GJaxbModelsComparison.ExpectedModel();
	}

	/**
	 * Create an instance of {@link GJaxbModelsComparison.FieldModel }
	 * 
	 */
	public GJaxbModelsComparison.FieldModel createGJaxbModelsComparisonFieldModel() {
		return new GJaxbModelsComparison.FieldModel();
	}

	/**
	 * Create an instance of {@link GJaxbDetectionReport }
	 * 
	 */
	public GJaxbDetectionReport createGJaxbDetectionReport() {
		return new GJaxbDetectionReport();
	}

	/**
	 * Create an instance of {@link GJaxbAnalyticDetectionReportType }
	 * 
	 */
	public GJaxbAnalyticDetectionReportType createGJaxbAnalyticDetectionReportType() {
		// The class carries its own root element annotation, so no JAXBElement wrapper method is
		// needed for it.
		return new GJaxbAnalyticDetectionReportType();
	}

	/**
	 * Create an instance of {@link GJaxbDetectionReports }
	 * 
	 */
	public GJaxbDetectionReports createGJaxbDetectionReports() {
		return new GJaxbDetectionReports();
	}

}
