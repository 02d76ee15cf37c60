/*
 * Registry of no-argument factory methods for the report classes, found by JAXB through
 * @XmlRegistry, plus the wrapper that declares simulationReport as the document's root element.
 */
package gind.structure.model.witness.simulation.reporting;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;
import javax.xml.namespace.QName;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {
	/**
	 * Supplies the element name that is actually written, so it has to match the namespace and
	 * name in the declaration below.
	 */
	private static final QName _SimulationReport_QNAME = new QName("urn:reporting.simulation.witness.model.structure", "simulationReport");

	public ObjectFactory() {
	}

	public GJaxbSimulationReportType createGJaxbSimulationReportType() {
		return new GJaxbSimulationReportType();
	}

	public GJaxbElementReportType createGJaxbElementReportType() {
		return new GJaxbElementReportType();
	}

	public GJaxbVariableReportType createGJaxbVariableReportType() {
		return new GJaxbVariableReportType();
	}

	public GJaxbVariableDataType createGJaxbVariableDataType() {
		return new GJaxbVariableDataType();
	}

	public GJaxbEntityReportType createGJaxbEntityReportType() {
		return new GJaxbEntityReportType();
	}

	public GJaxbActivityReportType createGJaxbActivityReportType() {
		return new GJaxbActivityReportType();
	}

	public GJaxbActivityReportDataType createGJaxbActivityReportDataType() {
		return new GJaxbActivityReportDataType();
	}

	public GJaxbPercentType createGJaxbPercentType() {
		return new GJaxbPercentType();
	}

	public GJaxbQueueReportType createGJaxbQueueReportType() {
		return new GJaxbQueueReportType();
	}

	public GJaxbQueueReportDataType createGJaxbQueueReportDataType() {
		return new GJaxbQueueReportDataType();
	}

	@XmlElementDecl(namespace = "urn:reporting.simulation.witness.model.structure", name = "simulationReport")
	public JAXBElement<GJaxbSimulationReportType> createSimulationReport(GJaxbSimulationReportType value) {
		return new JAXBElement<>(_SimulationReport_QNAME, GJaxbSimulationReportType.class, null, value);
	}
}
