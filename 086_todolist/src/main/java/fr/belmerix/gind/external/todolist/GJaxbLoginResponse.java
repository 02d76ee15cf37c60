/*
 * Response body for login reporting a single logged flag. The flag is a primitive boolean, so it
 * defaults to false and isSetLogged always answers true.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "logged" })
@XmlRootElement(name = "loginResponse")
public class GJaxbLoginResponse extends AbstractJaxbObject {

	protected boolean logged;

	public boolean isLogged() {
		return logged;
	}

	public void setLogged(boolean value) {
		this.logged = value;
	}

	public boolean isSetLogged() {
		return true;
	}

}
