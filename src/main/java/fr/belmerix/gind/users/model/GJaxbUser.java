/*
 * Holds one user as JAXB binds it to the element "user", field by field in the order propOrder
 * sets, and serves as a Principal so resources can take it directly as the signed-in user.
 * UsersManagerClient stores and reads it as JSON; the getters and setters only hold values, and
 * each isSet method tells whether a field is non-null.
 */
package fr.belmerix.gind.users.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * A user of the applications: who signs in (email and the MD5 hash of the password) and its settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "email", "password", "firstname", "lastname", "twitterConsumerKey", "twitterConsumerSecret", "twitterToken", "twitterTokenSecret", "property"})
@XmlRootElement(name = "user")
public class GJaxbUser extends AbstractJaxbObject implements Principal {

	// The id of the user's document in the storage; null until the user is first put.
	protected String id;
	protected String email;
	// The stored hash that UsersAuthenticator compares with the MD5 hash of the given password;
	// UsersResource clears it before answering.
	protected String password;
	protected String firstname;
	protected String lastname;
	protected String twitterConsumerKey;
	protected String twitterConsumerSecret;
	protected String twitterToken;
	protected String twitterTokenSecret;
	// Created on first read by getProperty, so it stays null while nothing has read it.
	protected List<GJaxbProperty> property;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public boolean isSetEmail() {
		return (this.email != null);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public boolean isSetPassword() {
		return (this.password != null);
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String value) {
		this.firstname = value;
	}

	public boolean isSetFirstname() {
		return (this.firstname != null);
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String value) {
		this.lastname = value;
	}

	public boolean isSetLastname() {
		return (this.lastname != null);
	}

	public String getTwitterConsumerKey() {
		return twitterConsumerKey;
	}

	public void setTwitterConsumerKey(String value) {
		this.twitterConsumerKey = value;
	}

	public boolean isSetTwitterConsumerKey() {
		return (this.twitterConsumerKey != null);
	}

	public String getTwitterConsumerSecret() {
		return twitterConsumerSecret;
	}

	public void setTwitterConsumerSecret(String value) {
		this.twitterConsumerSecret = value;
	}

	public boolean isSetTwitterConsumerSecret() {
		return (this.twitterConsumerSecret != null);
	}

	public String getTwitterToken() {
		return twitterToken;
	}

	public void setTwitterToken(String value) {
		this.twitterToken = value;
	}

	public boolean isSetTwitterToken() {
		return (this.twitterToken != null);
	}

	public String getTwitterTokenSecret() {
		return twitterTokenSecret;
	}

	public void setTwitterTokenSecret(String value) {
		this.twitterTokenSecret = value;
	}

	public boolean isSetTwitterTokenSecret() {
		return (this.twitterTokenSecret != null);
	}

	// Never returns null: an absent list is created here and returned live, so callers add
	// settings to it directly.
	public List<GJaxbProperty> getProperty() {
		if (property == null) {
			property = new ArrayList<GJaxbProperty>();
		}
		return this.property;
	}

	// Unlike the other isSet methods, an empty list counts as unset.
	public boolean isSetProperty() {
		return ((this.property != null) && (!this.property.isEmpty()));
	}

	// Drops the list; the next getProperty creates an empty one.
	public void unsetProperty() {
		this.property = null;
	}

	/**
	 * As a signed-in principal, the user is named by its email.
	 */
	@Override
	public String getName() {
		// Null when the user has no email.
		return email;
	}
}
