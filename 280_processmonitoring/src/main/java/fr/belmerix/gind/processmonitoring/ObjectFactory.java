/*
 * JAXB reads this registry to create instances of this package's request, response and fault
 * wrapper classes. Each create method returns a new, empty object with every field null, so
 * callers fill it through its setters before marshalling.
 */
package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds the create methods through this annotation when it builds a context for the package.
 */
@XmlRegistry
public class ObjectFactory
    extends AbstractJaxbObjectFactory
{


    /**
     * The public no-argument constructor lets JAXB instantiate the registry reflectively.
     */
    public ObjectFactory() {
        super();
    }


    public GJaxbGetProcessInstancesResponse createGJaxbGetProcessInstancesResponse() {
        return new GJaxbGetProcessInstancesResponse();
    }

    /**
     * The returned wrapper has no fault set, so isSetFault reports false until setFault is called.
     */
    public GJaxbGetExchangesFault createGJaxbGetExchangesFault() {
        return new GJaxbGetExchangesFault();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbSubscribeOnStatusOfProcessesFault createGJaxbSubscribeOnStatusOfProcessesFault() {
        return new GJaxbSubscribeOnStatusOfProcessesFault();
    }

    public GJaxbSubscribeOnExchangesOfProcessFault createGJaxbSubscribeOnExchangesOfProcessFault() {
        return new GJaxbSubscribeOnExchangesOfProcessFault();
    }

    public GJaxbSubscribeOnStatusOfProcessesResponse createGJaxbSubscribeOnStatusOfProcessesResponse() {
        return new GJaxbSubscribeOnStatusOfProcessesResponse();
    }

    public GJaxbGetProcessInstancesFault createGJaxbGetProcessInstancesFault() {
        return new GJaxbGetProcessInstancesFault();
    }

    public GJaxbSubscribeOnExchangesOfProcess createGJaxbSubscribeOnExchangesOfProcess() {
        return new GJaxbSubscribeOnExchangesOfProcess();
    }

    /**
     * The exchange list starts null and is created only on the first getExchange call.
     */
    public GJaxbGetExchangesResponse createGJaxbGetExchangesResponse() {
        return new GJaxbGetExchangesResponse();
    }

    public GJaxbGetProcessInstances createGJaxbGetProcessInstances() {
        return new GJaxbGetProcessInstances();
    }

    public GJaxbSubscribeOnExchangesOfProcessResponse createGJaxbSubscribeOnExchangesOfProcessResponse() {
        return new GJaxbSubscribeOnExchangesOfProcessResponse();
    }

    public GJaxbSubscribeOnStatusOfProcesses createGJaxbSubscribeOnStatusOfProcesses() {
        return new GJaxbSubscribeOnStatusOfProcesses();
    }

    public GJaxbGetExchanges createGJaxbGetExchanges() {
        return new GJaxbGetExchanges();
    }

}
