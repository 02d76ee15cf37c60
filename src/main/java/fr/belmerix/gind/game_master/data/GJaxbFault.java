/*
 * Detail of the game master's fault: a root element named fault holding one optional msg text.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the fault of the game master's operations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msg" })
@XmlRootElement(name = "fault")
public class GJaxbFault extends AbstractJaxbObject {

	// FaultMessage fills this with its own message when it is given no fault info.
	protected String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String value) {
		this.msg = value;
	}

	public boolean isSetMsg() {
		return (this.msg != null);
	}

}
