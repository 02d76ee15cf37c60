/*
 * Sends modeler commands that arrive over SOAP on to the modeler pages, as JSON published on a
 * pub/sub topic through the shared TopicManager. Each operation wraps its fields in an object
 * keyed by the command's name and broadcasts it. It then answers an empty response without waiting
 * for any page.
 */
package fr.belmerix.gind.modeler.soap;

import fr.belmerix.gind.generic.application.resources.websocket.pubsub.TopicManager;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.command.GJaxbGetResultResponse;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessageResponse;
import fr.weltavo.emac.modeler.command.ChangeNodeColorFault;
import fr.weltavo.emac.modeler.command.GetResultFault;
import fr.weltavo.emac.modeler.command.ModelerCommand;
import fr.weltavo.emac.modeler.command.PopupMessageFault;

import jakarta.jws.WebService;

import org.json.JSONObject;

/**
 * The modeler's command service: each command is published as JSON to the modeler pages
 * subscribed to its topic (/ws/pubsub/<topic>): the model instance for a node colour or a result,
 * the topic named for a message.
 */
@WebService(endpointInterface = "fr.weltavo.emac.modeler.command.ModelerCommand", targetNamespace = "http://www.emac.weltavo.fr/modeler/command")
public class ModelerCommandImpl implements ModelerCommand {

	/**
	 * Held only so it can be read back through getApplicationPort.
	 */
	private int applicationPort = -1;

	public ModelerCommandImpl(int applicationPort) {
		this.applicationPort = applicationPort;
	}

	public int getApplicationPort() {
		return applicationPort;
	}

	@Override
	public GJaxbChangeNodeColorResponse changeNodeColor(GJaxbChangeNodeColor parameters) throws ChangeNodeColorFault {
		// org.json drops a key whose value is null, so a missing footer message is simply left out
		// of the command.
		JSONObject command = new JSONObject().put("nodeId", parameters.getNodeId()).put("nodeColor", parameters.getNodeColor()).put("footerMessage", parameters.getFooterMessage());
		// The topic is the model instance id. A page gets, for example,
		// {"changeNodeColor":{"nodeId":"n1","nodeColor":"red"}}.
		TopicManager.getInstance().broadcastMessage(parameters.getInstanceModelId(), new JSONObject().put("changeNodeColor", command).toString());
		return new GJaxbChangeNodeColorResponse();
	}

	@Override
	public GJaxbPopupMessageResponse popupMessage(GJaxbPopupMessage parameters) throws PopupMessageFault {
		JSONObject command = new JSONObject().put("title", parameters.getTitle()).put("body", parameters.getBody());
		// Unlike the other two commands, this one's topic is given by name rather than by a model
		// instance id.
		TopicManager.getInstance().broadcastMessage(parameters.getTopicName(), new JSONObject().put("popupMessage", command).toString());
		return new GJaxbPopupMessageResponse();
	}

	@Override
	public GJaxbGetResultResponse getResult(GJaxbGetResult parameters) throws GetResultFault {
		JSONObject command = new JSONObject().put("footerMessage", parameters.getFooterMessage()).put("jsonResult", parameters.getJsonResult());
		// Uses the same topic as changeNodeColor, so a page watching an instance gets both kinds
		// of command.
		TopicManager.getInstance().broadcastMessage(parameters.getInstanceModelId(), new JSONObject().put("getResult", command).toString());
		return new GJaxbGetResultResponse();
	}
}
