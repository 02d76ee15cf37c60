/*
 * Groups the players sharing one collaboration and knowledge space, identified by an id built from
 * those two names. Players are kept in joining order, which the connect reply uses as index.
 */
package fr.belmerix.gind.rio.dw.resources.bo;

import java.util.ArrayList;
import java.util.List;

public class Room {
	private String roomId = null;
	private List<Player> players = new ArrayList<>();
	
	public Room(String collaborationName, String knowledgeSpaceName) {
		this.roomId = Room.createRoomIdFromCommabAndKnowledge(collaborationName, knowledgeSpaceName);
	}

	public List<Player> getPlayers() {
		return players;
	}

	public void addPlayer(Player user) {
		this.players.add(user);
	}
	
	/**
	 * Linear scan by user id that returns the first match, or null when none matches.
	 */
	public Player getPlayer(String userId) {
		Player res = null;
		for(Player p : this.players) {
			if(p.getUserId().equals(userId)) {
				res = p;
				break;
			}
		}
		return res;
	}
	
	public String getRoomId() {
		return roomId;
	}
	
	/**
	 * For example "c" and "k" give "c__k".
	 */
	public static String createRoomIdFromCommabAndKnowledge(String collaborationName, String knowledgeSpaceName) {
		return collaborationName+"__"+knowledgeSpaceName;
	}

}
