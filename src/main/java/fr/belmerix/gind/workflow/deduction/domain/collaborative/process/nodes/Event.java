/*
 * Start and end events of a deduced process, either wrapping an existing node or built by create
 * with a fresh node and a random id. isStart reads only the roles, so a wrapped node without the
 * startEvent role counts as not a start.
 */
package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;

import java.util.UUID;

import javax.xml.namespace.QName;

/**
 * The start or end event of a deduced process.
 */
public class Event extends FlowNode {

	public Event(GJaxbNode model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}

	public static Event create(boolean start, UsecaseModelManager ucManager) {
		GJaxbNode node = new GJaxbNode();
		node.setId((start ? "startEvent_" : "endEvent_") + UUID.randomUUID().toString());
		node.setType(new QName("http://fr.belmerix.gind/core-model", start ? "StartEvent" : "EndEvent"));
		// This role is what isStart reads back; the StartEvent or EndEvent type set above is not
		// consulted.
		node.getRole().add(start ? "startEvent" : "endEvent");
		node.getRole().add("event");
		node.getProperty().add(GenericModelHelper.createProperty("name", start ? "start" : "end"));
		return new Event(node, ucManager);
	}

	public boolean isStart() {
		return getModel().getRole().contains("startEvent");
	}
}
