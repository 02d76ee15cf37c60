/*
 * Response body for logout with one disconnected flag. As a primitive boolean it starts false and
 * is always marshalled, so isSetDisconnected returns true unconditionally.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "disconnected" })
@XmlRootElement(name = "logoutResponse")
public class GJaxbLogoutResponse extends AbstractJaxbObject {

	protected boolean disconnected;

	public boolean isDisconnected() {
		return disconnected;
	}

	public void setDisconnected(boolean value) {
		this.disconnected = value;
	}

	public boolean isSetDisconnected() {
		return true;
	}

}
