/*
 * Reply to a connect call: the player stored in the room and its zero-based position in the room's
 * player list.
 */
package fr.belmerix.gind.rio.dw.resources.bo;

public class ConnectResponseTO {
	private int index = 0;
	private Player newPlayer = null;
	
	public Player getNewPlayer() {
		return newPlayer;
	}
	public void setNewPlayer(Player newPlayer) {
		this.newPlayer = newPlayer;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	

}
