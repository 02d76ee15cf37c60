package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the fr.belmerix.gind.mock.endpoints.manager.data package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.mock.endpoints.manager.data
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbActuatorsAggregator }
     * 
     */
    public GJaxbActuatorsAggregator createGJaxbActuatorsAggregator() {
        // This class is marked @XmlRegistry, so a JAXBContext built from this package or from this
        // class learns the bindable types through these factory methods. A type with no method
        // here is known only if some registered type reaches it. Every method returns a new
        // instance, and the factory itself holds no state.
        return new GJaxbActuatorsAggregator();
    }

    /**
     * Create an instance of {@link GJaxbCreateMockEndpoint }
     * 
     */
    public GJaxbCreateMockEndpoint createGJaxbCreateMockEndpoint() {
        return new GJaxbCreateMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbActionType }
     * 
     */
    public GJaxbActionType createGJaxbActionType() {
        return new GJaxbActionType();
    }

    /**
     * Create an instance of {@link GJaxbActionType.SendEvent }
     * 
     */
    public GJaxbActionType.SendEvent createGJaxbActionTypeSendEvent() {
        // SendEvent is a static nested class, so it needs its own method. The method name joins
        // the outer and inner class names.
        return new GJaxbActionType.SendEvent();
    }

    /**
     * Create an instance of {@link GJaxbMockEndpointBackup }
     * 
     */
    public GJaxbMockEndpointBackup createGJaxbMockEndpointBackup() {
        return new GJaxbMockEndpointBackup();
    }

    /**
     * Create an instance of {@link GJaxbMockEndpoint }
     * 
     */
    public GJaxbMockEndpoint createGJaxbMockEndpoint() {
        // The same type is used as the mockEndpoint field of the update-config request.
        return new GJaxbMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbMockOperation }
     * 
     */
    public GJaxbMockOperation createGJaxbMockOperation() {
        return new GJaxbMockOperation();
    }

    /**
     * Create an instance of {@link GJaxbExpectedExchange }
     * 
     */
    public GJaxbExpectedExchange createGJaxbExpectedExchange() {
        return new GJaxbExpectedExchange();
    }

    /**
     * Create an instance of {@link GJaxbExpectedMessage }
     * 
     */
    public GJaxbExpectedMessage createGJaxbExpectedMessage() {
        return new GJaxbExpectedMessage();
    }

    /**
     * Create an instance of {@link GJaxbActuator }
     * 
     */
    public GJaxbActuator createGJaxbActuator() {
        // This is also the field type of the run-actuator request.
        return new GJaxbActuator();
    }

    /**
     * Create an instance of {@link GJaxbActuatorsAggregator.Actuators }
     * 
     */
    public GJaxbActuatorsAggregator.Actuators createGJaxbActuatorsAggregatorActuators() {
        // This is a nested class again, created without any outer instance.
        return new GJaxbActuatorsAggregator.Actuators();
    }

    /**
     * Create an instance of {@link GJaxbCreateMockEndpoint.Context }
     * 
     */
    public GJaxbCreateMockEndpoint.Context createGJaxbCreateMockEndpointContext() {
        // This is the nested Context of the create request, with its own method for the same
        // reason as the other nested classes.
        return new GJaxbCreateMockEndpoint.Context();
    }

    /**
     * Create an instance of {@link GJaxbCreateMockEndpointResponse }
     * 
     */
    public GJaxbCreateMockEndpointResponse createGJaxbCreateMockEndpointResponse() {
        return new GJaxbCreateMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeleteMockEndpoint }
     * 
     */
    public GJaxbDeleteMockEndpoint createGJaxbDeleteMockEndpoint() {
        return new GJaxbDeleteMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbDeleteMockEndpointResponse }
     * 
     */
    public GJaxbDeleteMockEndpointResponse createGJaxbDeleteMockEndpointResponse() {
        return new GJaxbDeleteMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbUpdateConfigOfMockEndpoint }
     * 
     */
    public GJaxbUpdateConfigOfMockEndpoint createGJaxbUpdateConfigOfMockEndpoint() {
        return new GJaxbUpdateConfigOfMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbUpdateConfigOfMockEndpointResponse }
     * 
     */
    public GJaxbUpdateConfigOfMockEndpointResponse createGJaxbUpdateConfigOfMockEndpointResponse() {
        return new GJaxbUpdateConfigOfMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbStartMockEndpoint }
     * 
     */
    public GJaxbStartMockEndpoint createGJaxbStartMockEndpoint() {
        return new GJaxbStartMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbStartMockEndpointResponse }
     * 
     */
    public GJaxbStartMockEndpointResponse createGJaxbStartMockEndpointResponse() {
        return new GJaxbStartMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbStopMockEndpoint }
     * 
     */
    public GJaxbStopMockEndpoint createGJaxbStopMockEndpoint() {
        return new GJaxbStopMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbStopMockEndpointResponse }
     * 
     */
    public GJaxbStopMockEndpointResponse createGJaxbStopMockEndpointResponse() {
        return new GJaxbStopMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddExchangeOnMockEndpoint }
     * 
     */
    public GJaxbAddExchangeOnMockEndpoint createGJaxbAddExchangeOnMockEndpoint() {
        return new GJaxbAddExchangeOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbAddExchangeOnMockEndpointResponse }
     * 
     */
    public GJaxbAddExchangeOnMockEndpointResponse createGJaxbAddExchangeOnMockEndpointResponse() {
        return new GJaxbAddExchangeOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeleteExchangeOnMockEndpoint }
     * 
     */
    public GJaxbDeleteExchangeOnMockEndpoint createGJaxbDeleteExchangeOnMockEndpoint() {
        return new GJaxbDeleteExchangeOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbDeleteExchangeOnMockEndpointResponse }
     * 
     */
    public GJaxbDeleteExchangeOnMockEndpointResponse createGJaxbDeleteExchangeOnMockEndpointResponse() {
        return new GJaxbDeleteExchangeOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbPlayExchangeOnMockEndpoint }
     * 
     */
    public GJaxbPlayExchangeOnMockEndpoint createGJaxbPlayExchangeOnMockEndpoint() {
        return new GJaxbPlayExchangeOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbPlayExchangeOnMockEndpointResponse }
     * 
     */
    public GJaxbPlayExchangeOnMockEndpointResponse createGJaxbPlayExchangeOnMockEndpointResponse() {
        return new GJaxbPlayExchangeOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbStopAllMockEndpoints }
     * 
     */
    public GJaxbStopAllMockEndpoints createGJaxbStopAllMockEndpoints() {
        // Each request type is paired with a Response type. Both are listed here, so a context
        // built from this factory can unmarshal either side.
        return new GJaxbStopAllMockEndpoints();
    }

    /**
     * Create an instance of {@link GJaxbStopAllMockEndpointsResponse }
     * 
     */
    public GJaxbStopAllMockEndpointsResponse createGJaxbStopAllMockEndpointsResponse() {
        return new GJaxbStopAllMockEndpointsResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpoint }
     * 
     */
    public GJaxbGetMockEndpoint createGJaxbGetMockEndpoint() {
        return new GJaxbGetMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpointResponse }
     * 
     */
    public GJaxbGetMockEndpointResponse createGJaxbGetMockEndpointResponse() {
        return new GJaxbGetMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpoints }
     * 
     */
    public GJaxbGetMockEndpoints createGJaxbGetMockEndpoints() {
        return new GJaxbGetMockEndpoints();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpointsResponse }
     * 
     */
    public GJaxbGetMockEndpointsResponse createGJaxbGetMockEndpointsResponse() {
        return new GJaxbGetMockEndpointsResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindMockEndpointByGoodId }
     * 
     */
    public GJaxbFindMockEndpointByGoodId createGJaxbFindMockEndpointByGoodId() {
        // The name is used as it stands. Like the others, this request has a matching response
        // method just below.
        return new GJaxbFindMockEndpointByGoodId();
    }

    /**
     * Create an instance of {@link GJaxbFindMockEndpointByGoodIdResponse }
     * 
     */
    public GJaxbFindMockEndpointByGoodIdResponse createGJaxbFindMockEndpointByGoodIdResponse() {
        return new GJaxbFindMockEndpointByGoodIdResponse();
    }

    /**
     * Create an instance of {@link GJaxbRunActuatorOnMockEndpoint }
     * 
     */
    public GJaxbRunActuatorOnMockEndpoint createGJaxbRunActuatorOnMockEndpoint() {
        return new GJaxbRunActuatorOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbRunActuatorOnMockEndpointResponse }
     * 
     */
    public GJaxbRunActuatorOnMockEndpointResponse createGJaxbRunActuatorOnMockEndpointResponse() {
        return new GJaxbRunActuatorOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbActionType.SendEvent.HttpRest }
     * 
     */
    public GJaxbActionType.SendEvent.HttpRest createGJaxbActionTypeSendEventHttpRest() {
        // This class is nested two levels deep, and the method name joins all three class names in
        // order.
        return new GJaxbActionType.SendEvent.HttpRest();
    }

}
