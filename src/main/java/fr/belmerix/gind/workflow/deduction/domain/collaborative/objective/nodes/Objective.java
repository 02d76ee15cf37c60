package fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An objective of the knowledge space. Its problems are the nodes it concerns (Concerns edges:
 * risks, effects, actualities); the resources its problems impact (Impacts edges) are those the
 * objective protects.
 */
public class Objective extends AbstractNodeModel<GJaxbNode> {

	public Objective(GJaxbNode model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}

	public List<AbstractNodeModel<?>> getProblems() {
		return getUcManager().findTargets(this, GenericModelHelper.collab("Concerns"));
	}

	/**
	 * The resources (assets, roles...) impacted by the problems of the objective, each with the
	 * problem that impacts it.
	 */
	public Map<AbstractNodeModel<?>, AbstractNodeModel<?>> getAssetsOrRolesImpactedByProblem() {
		Map<AbstractNodeModel<?>, AbstractNodeModel<?>> res = new LinkedHashMap<>();
		for (AbstractNodeModel<?> problem : getProblems()) {
			for (AbstractNodeModel<?> impacted : getUcManager().findTargets(problem, GenericModelHelper.core("Impacts"), GenericModelHelper.collab("Impacts"))) {
				res.putIfAbsent(impacted, problem);
			}
		}
		return res;
	}

	/**
	 * The functions satisfying the objective (Satisfies edges), each with the pertinence of its
	 * link (its "pertinence" property, 1 when it has none).
	 */
	public Map<Function, Double> getSatisfyingFunctions() {
		Map<Function, Double> res = new LinkedHashMap<>();
		for (UsecaseModelManager.Link link : getUcManager().findIncomingLinks(this, GenericModelHelper.collab("Satisfies"))) {
			if (link.source() instanceof Function) {
				String pertinence = link.property("pertinence");
				res.putIfAbsent((Function) link.source(), pertinence == null || pertinence.isBlank() ? 1.0 : Double.parseDouble(pertinence));
			}
		}
		return res;
	}

	public List<Function> getFunctions() {
		return new ArrayList<>(getSatisfyingFunctions().keySet());
	}
}
