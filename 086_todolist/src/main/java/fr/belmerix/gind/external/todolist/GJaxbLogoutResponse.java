package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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

	// Always true since disconnected is primitive; an absent element leaves false,
	// indistinguishable from an explicit false.
	public boolean isSetDisconnected() {
		return true;
	}

}
