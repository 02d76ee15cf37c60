/*
 * Wraps a newly built generic-model edge between two FlowNodes. The endpoints are kept as objects
 * and are written into the edge's source and target only when Process exports its model.
 * Event_Flow reuses the protected constructor, passing its own type.
 */
package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.FlowNode;

import java.util.UUID;

/**
 * A sequence flow of a deduced process: its target runs once its source has ended.
 */
public class Sequence_Flow {

	private final GJaxbEdge model;
	private final UsecaseModelManager ucManager;
	private final FlowNode source;
	private final FlowNode target;

	public Sequence_Flow(String name, UsecaseModelManager ucManager, FlowNode source, FlowNode target) {
		this(name, "Sequence_Flow", ucManager, source, target);
		// Only flows built through this constructor get the sequence_flow role; the protected
		// constructor adds no role.
		model.getRole().add("sequence_flow");
	}

	protected Sequence_Flow(String name, String type, UsecaseModelManager ucManager, FlowNode source, FlowNode target) {
		this.ucManager = ucManager;
		this.source = source;
		this.target = target;
		this.model = new GJaxbEdge();
		// The id prefix is the lowercased type, so Event_Flow gives "event_flow_" followed by a
		// random UUID.
		model.setId(type.toLowerCase() + "_" + UUID.randomUUID().toString());
		model.setType(GenericModelHelper.collab(type));
		model.getProperty().add(GenericModelHelper.createProperty("name", name));
	}

	public GJaxbEdge getModel() {
		return model;
	}

	public UsecaseModelManager getUcManager() {
		return ucManager;
	}

	public FlowNode getSource() {
		return source;
	}

	public FlowNode getTarget() {
		return target;
	}
}
