/*
 * Keeps one player's state as a plain bean filled through setters, and turns it into a JSON object
 * with toJSON, passing position and rotation through as whatever objects were set.
 */
package fr.belmerix.gind.rio.dw.resources.bo;

import fr.belmerix.gind.generic.application.users.DWUser;

import org.json.JSONObject;

/**
 * A player of the R-IO virtual-reality room: the user it stands for, the browser it plays in, and
 * where it is in the scene (position and rotation as the page sends them, e.g. {"x":..,"y":..,"z":..}).
 */
public class Player {
	private String userId = null;
	private String name = null;
	private String browserName = null;
	private String color = null;
	/**
	 * Position and rotation are left untyped so any structure the page sent can be stored as is
	 * and wrapped only when serialised.
	 */
	private Object position = null;
	private Object rotation = null;
	/**
	 * Zero until set, and always written to the JSON.
	 */
	private double speed = 0;
	private String currentScene = null;

	public Player() {
	}

	/**
	 * Takes the id from the wrapped user record and the name from the wrapper; browser, color,
	 * placement and scene stay null until set.
	 */
	public Player(DWUser user) {
		this.userId = user.getUser().getId();
		this.name = user.getName();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrowserName() {
		return browserName;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Object getPosition() {
		return position;
	}

	public void setPosition(Object position) {
		this.position = position;
	}

	public Object getRotation() {
		return rotation;
	}

	public void setRotation(Object rotation) {
		this.rotation = rotation;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public String getCurrentScene() {
		return currentScene;
	}

	public void setCurrentScene(String currentScene) {
		this.currentScene = currentScene;
	}

	/**
	 * A null string field is dropped from the object by put, while a null position or rotation is
	 * wrapped to JSONObject.NULL and kept as an explicit null.
	 */
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		json.put("userId", userId);
		json.put("name", name);
		json.put("browserName", browserName);
		json.put("color", color);
		json.put("position", JSONObject.wrap(position));
		json.put("rotation", JSONObject.wrap(rotation));
		json.put("speed", speed);
		json.put("currentScene", currentScene);
		return json;
	}
}
