/*
 * REST endpoints that keep multiplayer rooms in memory, one per pair of collaboration and
 * knowledge space of the calling user, and relay player state between them. connect finds or
 * creates the room, adds the user as a player if absent and returns the player's list index. move
 * only works after connect: it updates the stored player and broadcasts it as JSON through the
 * websocket command to a channel derived from the same pair. Rooms live in a synchronized map
 * shared by all requests.
 */
package fr.belmerix.gind.rio.dw.resources;

import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.r.iovr.RIOVRApplicationContext;
import fr.belmerix.gind.rio.dw.resources.bo.ConnectResponseTO;
import fr.belmerix.gind.rio.dw.resources.bo.ConnectTO;
import fr.belmerix.gind.rio.dw.resources.bo.Player;
import fr.belmerix.gind.rio.dw.resources.bo.Room;
import fr.weltavo.emac.websocket.command.WebsocketCommand;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;

import io.dropwizard.auth.Auth;
import io.swagger.annotations.Api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{app}/r-iovr/multiplayer")
@Api(value = "multiplayer")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class MultiPlayerResource {
	private static final Logger LOG = LoggerFactory.getLogger(MultiPlayerResource.class.getName());
	private Configuration conf = null;
	private CoreGovClient coreClient = null;
	private ProjectResource projectResource = null;
	/**
	 * Keyed by the id from Room.createRoomIdFromCommabAndKnowledge, so users in the same
	 * collaboration and knowledge space share one Room.
	 */
	private Map<String, Room> rooms = Collections.synchronizedMap(new HashMap<>());
	private WebsocketCommand wsc = null;
	/**
	 * When true, user ids get a browser suffix so one account can act as several players.
	 */
	private static boolean TEST_MODE = true;

	public MultiPlayerResource(Configuration conf, RIOVRApplicationContext context, ProjectResource projectResource, WebsocketCommand wsc) throws Exception {
		this.conf = conf;

		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		this.projectResource = projectResource;
		this.wsc = wsc;
	}

	@POST
	@Path("/connect")
	public ConnectResponseTO connect(@Auth DWUser user, ConnectTO connect) throws Exception {
		ConnectResponseTO resp = new ConnectResponseTO();
		// If the room doesn't exists, create it
		Room room;
		// The lookup and insert share the map's own lock so two concurrent connects cannot each
		// create a room and one overwrite the other.
		synchronized (rooms) {
			// For collaboration "c" and knowledge space "k" the key is "c__k".
			room = rooms.get(Room.createRoomIdFromCommabAndKnowledge(user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName()));
			if (room == null) {
				room = new Room(user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName());
				rooms.put(room.getRoomId(), room);
			}
		}
		String userId = user.getUser().getId();
		// To facilitate life, we can use the same user in 2 browsers with different player
		if(TEST_MODE) {
			// For user "alice" connecting from "firefox" the id becomes "alice_firefox". It is
			// written back onto the user so later lookups in this request use it.
			userId = userId + "_" + connect.getBrowserName();
			user.getUser().setId(userId);
		}
		// If there is no player with this user, add it
		Player existingPlayer = room.getPlayer(userId);
		if (existingPlayer == null) {
			Player newPLayer = new Player(user);
			newPLayer.setBrowserName(connect.getBrowserName());
			room.addPlayer(newPLayer);
			existingPlayer = newPLayer;
		}
		// Index follows joining order, so the third player to join gets 2, and a reconnect returns
		// the same index.
		resp.setIndex(room.getPlayers().indexOf(existingPlayer));
		resp.setNewPlayer(existingPlayer);
		return resp;
	}

	@POST
	@Path("/move")
	public void move(@Auth DWUser user, Player player) throws Exception {
		// Looks up without creating; a missing room is handled below like a missing player.
		Room room = rooms.get(Room.createRoomIdFromCommabAndKnowledge(user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName()));

		// Update position information
		String userId = user.getUser().getId();
		
		if(TEST_MODE) {
			// Must match the suffix used at connect, so the body has to carry the same browser
			// name.
			userId = userId + "_" + player.getBrowserName();
			user.getUser().setId(userId);
		}

		Player playerFound = room == null ? null : room.getPlayer(userId);
		if (playerFound == null) {
			GindWebApplicationException.manageError(new Exception("Player is not connected to this room"), this);
			return;
		}
		// Only these fields are copied from the request body onto the stored player.
		playerFound.setColor(player.getColor());
		playerFound.setPosition(player.getPosition());
		playerFound.setRotation(player.getRotation());
	    	playerFound.setSpeed(player.getSpeed());	
		playerFound.setCurrentScene(player.getCurrentScene());
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("event", playerFound.toJSON());
		jsonResult.put("createAt", XMLGregorianCalendarHelper.getInstance().getNewCalendar().toString());
		jsonResult.put("sendAt", XMLGregorianCalendarHelper.getInstance().getNewCalendar().toString());

		// Propagate to all other users
		GJaxbGetResult request = new GJaxbGetResult();
		if (user.getCurrentCollaborationName() == null || user.getCurrentKnowledgeSpaceName() == null) {
			GindWebApplicationException.manageError(new Exception("Collaboration and/or knowledgeSpace cannot be null"), this);
		}
		// Channel id uses String.hashCode of both names; for collaboration "a" and knowledge space
		// "b" it is "riovr/97/98".
		request.setWebsocketId("riovr/" + user.getCurrentCollaborationName().hashCode() + "/" + user.getCurrentKnowledgeSpaceName().hashCode());
		request.setJsonResult(jsonResult.toString());
		wsc.getResult(request);
	}
}
