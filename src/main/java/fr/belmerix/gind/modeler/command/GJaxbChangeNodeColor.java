/*
 * Binds a changeNodeColor command made of four optional strings: instanceModelId, nodeId,
 * nodeColor and footerMessage, written in that order. Each isSet method checks only for null, so
 * any field may be left out, and none is checked or parsed here.
 */
package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Colours a node of the model shown by a modeler.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"instanceModelId", "nodeId", "nodeColor", "footerMessage"})
@XmlRootElement(name = "changeNodeColor")
public class GJaxbChangeNodeColor extends AbstractJaxbObject {

	// This is the model instance whose view is affected.
	protected String instanceModelId;
	protected String nodeId;
	// The colour is kept as raw text and is not checked as a colour value here.
	protected String nodeColor;
	// The field is left null when the command carries no footer text.
	protected String footerMessage;

	public String getInstanceModelId() {
		return instanceModelId;
	}

	public void setInstanceModelId(String value) {
		this.instanceModelId = value;
	}

	public boolean isSetInstanceModelId() {
		return (this.instanceModelId != null);
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String value) {
		this.nodeId = value;
	}

	public boolean isSetNodeId() {
		return (this.nodeId != null);
	}

	public String getNodeColor() {
		return nodeColor;
	}

	public void setNodeColor(String value) {
		this.nodeColor = value;
	}

	public boolean isSetNodeColor() {
		return (this.nodeColor != null);
	}

	public String getFooterMessage() {
		return footerMessage;
	}

	public void setFooterMessage(String value) {
		this.footerMessage = value;
	}

	public boolean isSetFooterMessage() {
		return (this.footerMessage != null);
	}
}
