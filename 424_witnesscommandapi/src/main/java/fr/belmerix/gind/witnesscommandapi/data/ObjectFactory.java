package fr.belmerix.gind.witnesscommandapi.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * fr.belmerix.gind.witnesscommandapi.data package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing
 * the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: fr.belmerix.gind.witnesscommandapi.data
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbPrintSimulationReportResponse }
     * 
     */
    public GJaxbPrintSimulationReportResponse createGJaxbPrintSimulationReportResponse() {
        // The response type has no content, so this instance always marshals as an empty element.
        return new GJaxbPrintSimulationReportResponse();
    }

    /**
     * Create an instance of {@link GJaxbPrintSimulationReportFault }
     * 
     */
    public GJaxbPrintSimulationReportFault createGJaxbPrintSimulationReportFault() {
        return new GJaxbPrintSimulationReportFault();
    }

    /**
     * Create an instance of {@link GJaxbRunSimulationASync }
     * 
     */
    public GJaxbRunSimulationASync createGJaxbRunSimulationASync() {
        // All fields start null; parameters and callbackEndpointAddress are required by the schema
        // and must be set before sending.
        return new GJaxbRunSimulationASync();
    }

    /**
     * Create an instance of {@link GJaxbSimulationParameters }
     * 
     */
    public GJaxbSimulationParameters createGJaxbSimulationParameters() {
        // SimulationParameters is the only named type here without a root element, so it appears
        // only nested, as the parameters of runSimulationASync.
        return new GJaxbSimulationParameters();
    }

    /**
     * Create an instance of {@link GJaxbRunSimulationASyncResponse }
     * 
     */
    public GJaxbRunSimulationASyncResponse createGJaxbRunSimulationASyncResponse() {
        return new GJaxbRunSimulationASyncResponse();
    }

    /**
     * Create an instance of {@link GJaxbPrintSimulationReport }
     * 
     */
    public GJaxbPrintSimulationReport createGJaxbPrintSimulationReport() {
        // No idSimulation is set; it must be set before marshalling since the schema requires it.
        return new GJaxbPrintSimulationReport();
    }

    /**
     * Create an instance of {@link GJaxbRunSimulationASyncFault }
     * 
     */
    public GJaxbRunSimulationASyncFault createGJaxbRunSimulationASyncFault() {
        return new GJaxbRunSimulationASyncFault();
    }

    /**
     * Create an instance of {@link GJaxbParameter }
     * 
     */
    public GJaxbParameter createGJaxbParameter() {
        // Listing this type lets a JAXB context built from this registry also bind the item type
        // of the SimulationParameters list.
        return new GJaxbParameter();
    }

}
