package fr.belmerix.gind.generic.application.soap;

import fr.belmerix.gind.generic.application.resources.websocket.pubsub.TopicManager;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.websocket.command.GJaxbGetResultResponse;
import fr.weltavo.emac.websocket.command.GetResultFault;
import fr.weltavo.emac.websocket.command.WebsocketCommand;

import jakarta.jws.WebService;

/**
 * The application's web socket command service: a result sent by a service (engine, campaign) is
 * published to the pages subscribed to its web socket id (/ws/pubsub/<websocketId>) on the
 * application of this port.
 */
@WebService(endpointInterface = "fr.weltavo.emac.websocket.command.WebsocketCommand", targetNamespace = "http://www.emac.weltavo.fr/websocket/command")
public class WebsocketCommandImpl implements WebsocketCommand {

	private int applicationPort = -1;

	public WebsocketCommandImpl(int applicationPort) {
		this.applicationPort = applicationPort;
	}

	public int getApplicationPort() {
		return applicationPort;
	}

	@Override
	public GJaxbGetResultResponse getResult(GJaxbGetResult getResult) throws GetResultFault {
		TopicManager.getInstance().broadcastMessage(getResult.getWebsocketId(), getResult.getJsonResult());
		return new GJaxbGetResultResponse();
	}
}
