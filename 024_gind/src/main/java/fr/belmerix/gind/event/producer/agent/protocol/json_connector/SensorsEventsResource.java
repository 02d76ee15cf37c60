/*
 * Receives sensor events as JSON through a Jersey POST resource and sends each one on through the
 * JSON connector agent as an XML payload. The agent is taken from the injected Configuration,
 * where the server setup stored it. The reply echoes the event's sensor id.
 */
package fr.belmerix.gind.event.producer.agent.protocol.json_connector;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.json.JSONObject;
import org.w3c.dom.Document;

@Path("jsonConnector/{agentFriendlyName}/event")
@Produces(MediaType.APPLICATION_JSON)
@Consumes({MediaType.APPLICATION_JSON})
public class SensorsEventsResource {
    // Jersey injects the server configuration, which holds the "jsonAgent" property.
    @Context
    Configuration config;

    @POST
    @Path("/sensorEvent")
    public String sensorEvent(GJaxbSensorEvent event) throws Exception {
        JSONObject response = new JSONObject();

        try {
            // The sensor id is read before sending, so a sensor id "s1" produces the reply
            // {"sensorId":"s1"} once the send succeeds.
            response.put("sensorId", event.getSensorId());

            //send it
            Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event);
            // The marshalled payload is printed to standard output before it is sent.
            System.out.println(XMLPrettyPrinter.print(payload));

            JSONConnectorEventProducerAgent jsonAgent = (JSONConnectorEventProducerAgent) config.getProperty("jsonAgent");
            jsonAgent.sendEvent(payload, null, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();
            // The failure is printed and then thrown again, wrapped, so the caller gets no JSON
            // reply.
            throw new Exception(e);
        }

        return response.toString();
    }


}
