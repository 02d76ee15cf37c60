/*
 * Runs a mock endpoint over SOAP. The address is built from the collaboration, knowledge space and
 * endpoint names. onStart registers a SOAP handler for that address on the shared Jetty server and
 * onStop unregisters it. Requests on the address are answered by a SoapMockEndpointReceiver built
 * over this endpoint's model.
 */
package fr.belmerix.gind.mock.endpoints.manager.protocol.http_soap;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.ws.StaticJettyServer;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.servlet.soap.impl.servlet.SoapHandler;

import java.net.URI;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SOAPMockEndpoint extends AbstractMockEndpoint {
    private static Logger LOG = LoggerFactory.getLogger(SOAPMockEndpoint.class);

    public SOAPMockEndpoint(GJaxbMockEndpoint mockEndpointModel, MockEndpointManagerWebService mockEndpointsWebService, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context) throws Exception {
        super(mockEndpointModel, mockEndpointsWebService, collaborationName, knowledgeSpaceName, context);
    }

    @Override
    protected String createAddress(MockEndpointManagerWebService eventSensorWebService, GJaxbMockEndpoint mockEndpointModel, String collaborationName, String knowledgeSpaceName) {
        // Uses the hash codes of the collaboration and knowledge space names, which may be
        // negative; for collaboration "a" and knowledge space "b" the path starts
        // "mockEndpoint/97/98/".
        String producerEndpointName = "mockEndpoint/" + collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + RegExpHelper.toRegexFriendlyName(mockEndpointModel.getName());
        // The port comes from the model, while host and proxy port come from the web service
        // passed in.
        String producerAgentUrl = SPIWebServicePrimitives.createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, eventSensorWebService.getHost(), mockEndpointModel.getPort(), eventSensorWebService.getProxyPort(), producerEndpointName);
        return producerAgentUrl;
    }

    @Override
    protected void onStart() throws Exception {
        // The receiver gets the web service context, whose protocol, host and listener-port
        // entries fill placeholders in intermediate event addresses.
        SoapMockEndpointReceiver mockSoapReceiver = new SoapMockEndpointReceiver(getMockEndpointModel(), mockEndpointsWebService.getContext());
        SoapHandler sp = new SoapHandler(mockSoapReceiver, null, getMockEndpointModel().getName(), null);
        // getAddress() must be an absolute URL here, or URI.create or toURL throws and the servant
        // is never added.
        sp.setURL(URI.create(getAddress()).toURL());
        // served on the port of its address only, until onStop takes it out
        StaticJettyServer.getInstance().addServant(sp.getURL(), sp);

        LOG.info("Mock endpoint started at: " + getAddress());
    }

    @Override
    protected void onStop() throws Exception {
        // The web service is told first, then the servant is removed under the same URL that
        // onStart registered.
        mockEndpointsWebService.stop(this);
        StaticJettyServer.getInstance().removeServant(URI.create(getAddress()).toURL());
    }

}
