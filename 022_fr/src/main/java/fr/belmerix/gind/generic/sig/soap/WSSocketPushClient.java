package fr.belmerix.gind.generic.sig.soap;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.event.pubsub.GJaxbContentType;
import fr.belmerix.gind.event.pubsub.GJaxbMessage;
import fr.belmerix.gind.event.pubsub.ObjectFactory;

import java.net.URI;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.MessageHandler;
import javax.websocket.Session;
import javax.websocket.WebSocketContainer;

public class WSSocketPushClient {
    private String host = null;
    private int port = -1;

    static {
        // Registers the pub/sub event factory so GJaxbMessage can be marshalled to JSON.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    public WSSocketPushClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void push(GJaxbMessage message, String topic) throws Exception {
        // A count of one means the first incoming text message releases the waiting caller.
        CountDownLatch messageLatch = new CountDownLatch(1);
        ClientEndpointConfig cec = ClientEndpointConfig.Builder.create().build();

        WebSocketContainer client = ContainerProvider.getWebSocketContainer();
        // The anonymous endpoint captures message and messageLatch; the send happens in onOpen,
        // not on the calling thread.
        Session wsSession = client.connectToServer(new Endpoint() {

            @Override
            public void onOpen(Session session, EndpointConfig config) {
                try {
                    session.addMessageHandler(new MessageHandler.Whole<String>() {

                        @Override
                        public void onMessage(String message) {
                            System.out.println("Received message: " + message);
                            messageLatch.countDown();
                        }
                    });

                    // The cut keeps the text from just after the first ':' that follows "message"
                    // up to, but not including, the last '}'; for {"message":{"a":1}},
                    // indexOf("message") is 2, the colon is at 10 and the last brace at 18, so
                    // substring(11,18) gives {"a":1}.
                    String jsonMsg = JSONJAXBContext.getInstance().marshallAnyElement(message);
                    System.out.println("jsonMsg: " + jsonMsg);
                    // Atmosphere doesn't accept JSON message as ex. {"message":"content"}
                    // Browser sockets return to atmosphere just : content (without json surideau and message element)

                    String wsMsg = jsonMsg.substring(jsonMsg.indexOf(":", jsonMsg.indexOf("message")) + 1, jsonMsg.lastIndexOf("}"));
                    System.out.println("wsMsg: " + wsMsg);
                    // A blocking send on the basic remote.
                    session.getBasicRemote().sendText(wsMsg);
                } catch (Exception e) {
                    // Errors are only printed here; the latch is then never released, so push
                    // waits the full 100 seconds and returns without an exception.
                    e.printStackTrace();
                }
            }
        }, cec, new URI("ws://" + host + ":" + port + "/ws/pubsub/" + topic + "?X-Atmosphere-tracking-id=0&X-Atmosphere-Framework=2.0.3-jquery&X-Atmosphere-Transport=websocket&X-Cache-Date=0&Content-Type=application/json&X-atmo-protocol=true"));

        try {
            // The boolean result of await is ignored, so a timeout and a received answer look the
            // same to the caller.
            messageLatch.await(100, TimeUnit.SECONDS);
        } finally {
            // In finally so the session closes even if the wait is interrupted.
            wsSession.close();
        }
    }

    /**
     * Test sending pushing message via Web Sockets.
     */
    public static void main(String[] args) {
	// Runs the same open, register, send and wait sequence as push, but against a hard-coded topic
	// URL on port 8860.
	try {
	    CountDownLatch messageLatch = new CountDownLatch(1);
	    ClientEndpointConfig cec = ClientEndpointConfig.Builder.create().build();

	    WebSocketContainer client = ContainerProvider.getWebSocketContainer();
	    client.connectToServer(new Endpoint() {

		@Override
		public void onOpen(Session session, EndpointConfig config) {
		    try {
			session.addMessageHandler(new MessageHandler.Whole<String>() {

			    @Override
			    public void onMessage(String message) {
				System.out.println("Received message: " + message);
				messageLatch.countDown();
			    }
			});

			// A fixed test payload with the "Monitoring" author.
			GJaxbMessage message = new GJaxbMessage();
			message.setContentType(GJaxbContentType.JSON);
			message.setContent("ca marche");
			message.setAuthor("Monitoring");
			message.setEmissionDate(new Date().getTime());

			String jsonMsg = JSONJAXBContext.getInstance().marshallAnyElement(message);
			System.out.println("jsonMsg: " + jsonMsg);
			// Atmosphere doesn't accept JSON message as ex. {"message":"content"}
			// Browser sockets return to atmosphere just : content (without json surideau and message element)

			String wsMsg = jsonMsg.substring(jsonMsg.indexOf(":", jsonMsg.indexOf("message")) + 1, jsonMsg.lastIndexOf("}"));
			System.out.println("wsMsg: " + wsMsg);
			session.getBasicRemote().sendText(wsMsg);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }, cec, new URI("ws://localhost:8860/event/pubsub/monitoring-e233e778-3b89-ce73-2f2c-4d3cf4e3d48b?X-Atmosphere-tracking-id=0&X-Atmosphere-Framework=2.0.3-jquery&X-Atmosphere-Transport=websocket&X-Cache-Date=0&Content-Type=application/json&X-atmo-protocol=true"));

	    // Waits up to 100 seconds for an answer; any failure is only printed.
	    messageLatch.await(100, TimeUnit.SECONDS);
	     } catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
