/*
 * Registry that JAXB consults to create instances of the command message classes, with one factory
 * method per element type, including the nested Process class of GJaxbGetProcessModelsResponse.
 * Each method returns a new object and the factory holds no state, so one instance can serve any
 * number of calls. SPIProcessCommandObjectFactory in the client package inherits all these methods
 * and also implements SPIJaxbObjectFactory.
 */
package fr.belmerix.gind.we.command;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The XmlRegistry marker is what lets the binding runtime find this class and treat its create
 * methods as the way to build the package's elements.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * A public no-argument constructor lets the registry be instantiated reflectively, and the
     * client subclass's implicit constructor calls it.
     */
    public ObjectFactory() {
    }

    public GJaxbGetProcessModelsResponse createGJaxbGetProcessModelsResponse() {
        return new GJaxbGetProcessModelsResponse();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbStop createGJaxbStop() {
        return new GJaxbStop();
    }

    public GJaxbStopResponse createGJaxbStopResponse() {
        return new GJaxbStopResponse();
    }

    public GJaxbPause createGJaxbPause() {
        return new GJaxbPause();
    }

    public GJaxbPauseResponse createGJaxbPauseResponse() {
        return new GJaxbPauseResponse();
    }

    public GJaxbResume createGJaxbResume() {
        return new GJaxbResume();
    }

    public GJaxbResumeResponse createGJaxbResumeResponse() {
        return new GJaxbResumeResponse();
    }

    public GJaxbDelete createGJaxbDelete() {
        return new GJaxbDelete();
    }

    public GJaxbDeleteResponse createGJaxbDeleteResponse() {
        return new GJaxbDeleteResponse();
    }

    public GJaxbStopFault createGJaxbStopFault() {
        return new GJaxbStopFault();
    }

    public GJaxbPauseFault createGJaxbPauseFault() {
        return new GJaxbPauseFault();
    }

    public GJaxbResumeFault createGJaxbResumeFault() {
        return new GJaxbResumeFault();
    }

    public GJaxbDeleteFault createGJaxbDeleteFault() {
        return new GJaxbDeleteFault();
    }

    public GJaxbCancel createGJaxbCancel() {
        return new GJaxbCancel();
    }

    public GJaxbCancelResponse createGJaxbCancelResponse() {
        return new GJaxbCancelResponse();
    }

    public GJaxbCancelFault createGJaxbCancelFault() {
        return new GJaxbCancelFault();
    }

    public GJaxbInstancesList createGJaxbInstancesList() {
        return new GJaxbInstancesList();
    }

    public GJaxbInstancesListResponse createGJaxbInstancesListResponse() {
        return new GJaxbInstancesListResponse();
    }

    public GJaxbInstance createGJaxbInstance() {
        return new GJaxbInstance();
    }

    public GJaxbInstancesListFault createGJaxbInstancesListFault() {
        return new GJaxbInstancesListFault();
    }

    public GJaxbGetProcessModels createGJaxbGetProcessModels() {
        return new GJaxbGetProcessModels();
    }

    /**
     * Process is a static nested class, created here without an outer instance, so its factory
     * method is named after both the outer and the inner class.
     */
    public GJaxbGetProcessModelsResponse.Process createGJaxbGetProcessModelsResponseProcess() {
        return new GJaxbGetProcessModelsResponse.Process();
    }

    public GJaxbStart createGJaxbStart() {
        return new GJaxbStart();
    }

    public GJaxbStartResponse createGJaxbStartResponse() {
        return new GJaxbStartResponse();
    }

    public GJaxbStartFault createGJaxbStartFault() {
        return new GJaxbStartFault();
    }

    public GJaxbGetProcessModelsFault createGJaxbGetProcessModelsFault() {
        return new GJaxbGetProcessModelsFault();
    }

}
