package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to cancel; out is a single required string that this class stores without interpreting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "out" })
@XmlRootElement(name = "cancelResponse")
public class GJaxbCancelResponse extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String out;

	public String getOut() {
		return out;
	}

	public void setOut(String value) {
		this.out = value;
	}

	public boolean isSetOut() {
		return (this.out != null);
	}

}
