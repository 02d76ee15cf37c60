package fr.belmerix.gind.mock.endpoints.manager.data;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this class by its fixed name when a context is built from the package path, and binds
 * each create method's return type into that context. Renaming or moving the class makes context
 * creation by package path fail. The public no-argument constructor must stay so JAXB can
 * instantiate the registry.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.mock.endpoints.manager.data
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbActuatorsAggregator }
     */
    public GJaxbActuatorsAggregator createGJaxbActuatorsAggregator() {
        // Each call returns a new, independent instance with nothing cached or shared, so the
        // caller owns it. Removing a method here can drop its type from a package-path context if
        // no other bound class refers to it.
        return new GJaxbActuatorsAggregator();
    }

    /**
     * Create an instance of {@link GJaxbCreateMockEndpoint }
     */
    public GJaxbCreateMockEndpoint createGJaxbCreateMockEndpoint() {
        // Operation requests and their Response types come in pairs. A new operation should list
        // both here so that a package-path context binds the request and the reply.
        return new GJaxbCreateMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbActionType }
     */
    public GJaxbActionType createGJaxbActionType() {
        return new GJaxbActionType();
    }

    /**
     * Create an instance of {@link GJaxbActionType.SendEvent }
     */
    public GJaxbActionType.SendEvent createGJaxbActionTypeSendEvent() {
        // Factory method names for nested types join the enclosing class names in order, as here,
        // where GJaxbActionType.SendEvent becomes createGJaxbActionTypeSendEvent. This keeps a
        // nested type's method distinct from any top-level type with the same simple name.
        return new GJaxbActionType.SendEvent();
    }

    /**
     * Create an instance of {@link GJaxbExpectedExchange }
     */
    public GJaxbExpectedExchange createGJaxbExpectedExchange() {
        return new GJaxbExpectedExchange();
    }

    /**
     * Create an instance of {@link GJaxbExpectedMessage }
     */
    public GJaxbExpectedMessage createGJaxbExpectedMessage() {
        return new GJaxbExpectedMessage();
    }

    /**
     * Create an instance of {@link GJaxbMockOperation }
     */
    public GJaxbMockOperation createGJaxbMockOperation() {
        return new GJaxbMockOperation();
    }

    /**
     * Create an instance of {@link GJaxbActuator }
     */
    public GJaxbActuator createGJaxbActuator() {
        return new GJaxbActuator();
    }

    /**
     * Create an instance of {@link GJaxbActuatorsAggregator.Actuators }
     */
    public GJaxbActuatorsAggregator.Actuators createGJaxbActuatorsAggregatorActuators() {
        return new GJaxbActuatorsAggregator.Actuators();
    }

    /**
     * Create an instance of {@link GJaxbMockEndpoint }
     */
    public GJaxbMockEndpoint createGJaxbMockEndpoint() {
        return new GJaxbMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbCreateMockEndpoint.Context }
     */
    public GJaxbCreateMockEndpoint.Context createGJaxbCreateMockEndpointContext() {
        // Context is nested in GJaxbCreateMockEndpoint and is only reachable through this method
        // or its outer class, so it stays listed even though callers normally build it alongside
        // the request.
        return new GJaxbCreateMockEndpoint.Context();
    }

    /**
     * Create an instance of {@link GJaxbCreateMockEndpointResponse }
     */
    public GJaxbCreateMockEndpointResponse createGJaxbCreateMockEndpointResponse() {
        return new GJaxbCreateMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeleteMockEndpoint }
     */
    public GJaxbDeleteMockEndpoint createGJaxbDeleteMockEndpoint() {
        return new GJaxbDeleteMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbDeleteMockEndpointResponse }
     */
    public GJaxbDeleteMockEndpointResponse createGJaxbDeleteMockEndpointResponse() {
        return new GJaxbDeleteMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbUpdateConfigOfMockEndpoint }
     */
    public GJaxbUpdateConfigOfMockEndpoint createGJaxbUpdateConfigOfMockEndpoint() {
        return new GJaxbUpdateConfigOfMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbUpdateConfigOfMockEndpointResponse }
     */
    public GJaxbUpdateConfigOfMockEndpointResponse createGJaxbUpdateConfigOfMockEndpointResponse() {
        return new GJaxbUpdateConfigOfMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbStartMockEndpoint }
     */
    public GJaxbStartMockEndpoint createGJaxbStartMockEndpoint() {
        return new GJaxbStartMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbStartMockEndpointResponse }
     */
    public GJaxbStartMockEndpointResponse createGJaxbStartMockEndpointResponse() {
        return new GJaxbStartMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbStopMockEndpoint }
     */
    public GJaxbStopMockEndpoint createGJaxbStopMockEndpoint() {
        return new GJaxbStopMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbStopMockEndpointResponse }
     */
    public GJaxbStopMockEndpointResponse createGJaxbStopMockEndpointResponse() {
        return new GJaxbStopMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddExchangeOnMockEndpoint }
     */
    public GJaxbAddExchangeOnMockEndpoint createGJaxbAddExchangeOnMockEndpoint() {
        return new GJaxbAddExchangeOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbAddExchangeOnMockEndpointResponse }
     */
    public GJaxbAddExchangeOnMockEndpointResponse createGJaxbAddExchangeOnMockEndpointResponse() {
        return new GJaxbAddExchangeOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeleteExchangeOnMockEndpoint }
     */
    public GJaxbDeleteExchangeOnMockEndpoint createGJaxbDeleteExchangeOnMockEndpoint() {
        return new GJaxbDeleteExchangeOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbDeleteExchangeOnMockEndpointResponse }
     */
    public GJaxbDeleteExchangeOnMockEndpointResponse createGJaxbDeleteExchangeOnMockEndpointResponse() {
        return new GJaxbDeleteExchangeOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbPlayExchangeOnMockEndpoint }
     */
    public GJaxbPlayExchangeOnMockEndpoint createGJaxbPlayExchangeOnMockEndpoint() {
        return new GJaxbPlayExchangeOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbPlayExchangeOnMockEndpointResponse }
     */
    public GJaxbPlayExchangeOnMockEndpointResponse createGJaxbPlayExchangeOnMockEndpointResponse() {
        return new GJaxbPlayExchangeOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbStopAllMockEndpoints }
     */
    public GJaxbStopAllMockEndpoints createGJaxbStopAllMockEndpoints() {
        return new GJaxbStopAllMockEndpoints();
    }

    /**
     * Create an instance of {@link GJaxbStopAllMockEndpointsResponse }
     */
    public GJaxbStopAllMockEndpointsResponse createGJaxbStopAllMockEndpointsResponse() {
        return new GJaxbStopAllMockEndpointsResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpoint }
     */
    public GJaxbGetMockEndpoint createGJaxbGetMockEndpoint() {
        return new GJaxbGetMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpointResponse }
     */
    public GJaxbGetMockEndpointResponse createGJaxbGetMockEndpointResponse() {
        return new GJaxbGetMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpoints }
     */
    public GJaxbGetMockEndpoints createGJaxbGetMockEndpoints() {
        return new GJaxbGetMockEndpoints();
    }

    /**
     * Create an instance of {@link GJaxbGetMockEndpointsResponse }
     */
    public GJaxbGetMockEndpointsResponse createGJaxbGetMockEndpointsResponse() {
        return new GJaxbGetMockEndpointsResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindMockEndpointByGoodId }
     */
    public GJaxbFindMockEndpointByGoodId createGJaxbFindMockEndpointByGoodId() {
        return new GJaxbFindMockEndpointByGoodId();
    }

    /**
     * Create an instance of {@link GJaxbFindMockEndpointByGoodIdResponse }
     */
    public GJaxbFindMockEndpointByGoodIdResponse createGJaxbFindMockEndpointByGoodIdResponse() {
        return new GJaxbFindMockEndpointByGoodIdResponse();
    }

    /**
     * Create an instance of {@link GJaxbRunActuatorOnMockEndpoint }
     */
    public GJaxbRunActuatorOnMockEndpoint createGJaxbRunActuatorOnMockEndpoint() {
        return new GJaxbRunActuatorOnMockEndpoint();
    }

    /**
     * Create an instance of {@link GJaxbRunActuatorOnMockEndpointResponse }
     */
    public GJaxbRunActuatorOnMockEndpointResponse createGJaxbRunActuatorOnMockEndpointResponse() {
        return new GJaxbRunActuatorOnMockEndpointResponse();
    }

    /**
     * Create an instance of {@link GJaxbActionType.SendEvent.HttpRest }
     */
    public GJaxbActionType.SendEvent.HttpRest createGJaxbActionTypeSendEventHttpRest() {
        // Two levels of nesting follow the same naming rule, joining GJaxbActionType, SendEvent
        // and HttpRest in that order.
        return new GJaxbActionType.SendEvent.HttpRest();
    }

}
