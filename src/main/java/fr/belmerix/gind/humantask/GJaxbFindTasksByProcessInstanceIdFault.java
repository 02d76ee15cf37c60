/*
 * Fault detail element findTasksByProcessInstanceIdFault with one optional msg string. It has the
 * same shape as GJaxbFault but its own element name.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msg" })
@XmlRootElement(name = "findTasksByProcessInstanceIdFault")
public class GJaxbFindTasksByProcessInstanceIdFault extends AbstractJaxbObject {

	// Null when the msg element is missing.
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
