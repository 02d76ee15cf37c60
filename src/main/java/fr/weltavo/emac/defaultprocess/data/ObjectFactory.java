/*
 * Registry through which JAXB learns the classes of this data package. Each create method returns
 * a new empty instance of one top-level or nested type, including the simulation output types and
 * their wrappers. A JAXBContext built on this factory knows the types reachable from its create
 * methods. A type added to the package needs its own method here to be known that way.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the data of the process run requests and answers (runSync, runSyncResponse) of the prio processes.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Public and without arguments, so the registry can be instantiated reflectively.
     */
    public ObjectFactory() {
    }

    public GJaxbDetails createGJaxbDetails() {
        return new GJaxbDetails();
    }

    public GJaxbImpedance createGJaxbImpedance() {
        return new GJaxbImpedance();
    }

    public GJaxbImpedance.Model createGJaxbImpedanceModel() {
        return new GJaxbImpedance.Model();
    }

    public GJaxbIndicator createGJaxbIndicator() {
        return new GJaxbIndicator();
    }

    public GJaxbIndicator.Model createGJaxbIndicatorModel() {
        return new GJaxbIndicator.Model();
    }

    /**
     * Creates a type nested two levels deep; the method name joins GJaxbIndicator, Model and
     * ProcessValue.
     */
    public GJaxbIndicator.Model.ProcessValue createGJaxbIndicatorModelProcessValue() {
        return new GJaxbIndicator.Model.ProcessValue();
    }

    public GJaxbIndicator.Model.LongestPath createGJaxbIndicatorModelLongestPath() {
        return new GJaxbIndicator.Model.LongestPath();
    }

    public GJaxbLongestPath createGJaxbLongestPath() {
        return new GJaxbLongestPath();
    }

    public GJaxbMetric createGJaxbMetric() {
        return new GJaxbMetric();
    }

    public GJaxbMetric.MetaModel createGJaxbMetricMetaModel() {
        return new GJaxbMetric.MetaModel();
    }

    public GJaxbParameter createGJaxbParameter() {
        return new GJaxbParameter();
    }

    /**
     * RunSync and RunSyncResponse each nest a data wrapper, and the method after each one creates
     * it.
     */
    public GJaxbRunSync createGJaxbRunSync() {
        return new GJaxbRunSync();
    }

    public GJaxbRunSync.InputData createGJaxbRunSyncInputData() {
        return new GJaxbRunSync.InputData();
    }

    public GJaxbRunSyncResponse createGJaxbRunSyncResponse() {
        return new GJaxbRunSyncResponse();
    }

    public GJaxbRunSyncResponse.OutputData createGJaxbRunSyncResponseOutputData() {
        return new GJaxbRunSyncResponse.OutputData();
    }

    public GJaxbSimulationOutputByCategoryFunctions createGJaxbSimulationOutputByCategoryFunctions() {
        return new GJaxbSimulationOutputByCategoryFunctions();
    }

    public GJaxbSimulationOutputByCategoryFunctions.OuputByFunctions createGJaxbSimulationOutputByCategoryFunctionsOuputByFunctions() {
        return new GJaxbSimulationOutputByCategoryFunctions.OuputByFunctions();
    }

    /**
     * The functions and resources outputs each nest a class named OuputByOrganisations. They are
     * separate types, so each method name includes its outer class to tell them apart.
     */
    public GJaxbSimulationOutputByCategoryFunctions.OuputByOrganisations createGJaxbSimulationOutputByCategoryFunctionsOuputByOrganisations() {
        return new GJaxbSimulationOutputByCategoryFunctions.OuputByOrganisations();
    }

    public GJaxbSimulationOutputByCategoryProcess createGJaxbSimulationOutputByCategoryProcess() {
        return new GJaxbSimulationOutputByCategoryProcess();
    }

    public GJaxbSimulationOutputByCategoryProcess.OuputByTasks createGJaxbSimulationOutputByCategoryProcessOuputByTasks() {
        return new GJaxbSimulationOutputByCategoryProcess.OuputByTasks();
    }

    public GJaxbSimulationOutputByCategoryResources createGJaxbSimulationOutputByCategoryResources() {
        return new GJaxbSimulationOutputByCategoryResources();
    }

    public GJaxbSimulationOutputByCategoryResources.OuputByOrganisations createGJaxbSimulationOutputByCategoryResourcesOuputByOrganisations() {
        return new GJaxbSimulationOutputByCategoryResources.OuputByOrganisations();
    }

    public GJaxbSimulationResults createGJaxbSimulationResults() {
        return new GJaxbSimulationResults();
    }

    /**
     * Last factory method; it creates the task reference used to name a task by id.
     */
    public GJaxbTaskReference createGJaxbTaskReference() {
        return new GJaxbTaskReference();
    }
}
