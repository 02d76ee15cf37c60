package fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.Priority;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges.Plans;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The objectives to treat: the active objectives of the knowledge space, each planned with its
 * priority (the "priority" of a Plans link towards it, else its own "priority" property, else 1).
 */
public class ObjectivesManager {

	private final UsecaseModelManager ucManager;
	private final List<Plans> plans = new ArrayList<>();

	public ObjectivesManager(UsecaseModelManager ucManager) {
		this.ucManager = ucManager;
		for (Objective objective : ucManager.findNodeInstancesByClass(Objective.class)) {
			if (objective.getModel().getStatus().contains(GJaxbStatusType.ACTIVE)) {
				plans.add(new Plans(objective, new Priority(findPriority(objective))));
			}
		}
	}

	private Float findPriority(Objective objective) {
		for (UsecaseModelManager.Link link : ucManager.findIncomingLinks(objective, GenericModelHelper.collab("Plans"))) {
			String priority = link.property("priority");
			if (priority != null && !priority.isBlank()) {
				return Float.valueOf(priority);
			}
		}
		GJaxbProperty priority = GenericModelHelper.findProperty("priority", objective.getModel().getProperty());
		return priority != null && priority.getValue() != null && !priority.getValue().isBlank() ? Float.valueOf(priority.getValue()) : 1f;
	}

	public UsecaseModelManager getUcManager() {
		return ucManager;
	}

	public List<Plans> getPlans() {
		return plans;
	}

	/**
	 * The plans by priority, the lowest value first.
	 */
	public TreeMap<Priority, List<Plans>> getPlansEdgesMapByPriority() {
		TreeMap<Priority, List<Plans>> res = new TreeMap<>();
		for (Plans plan : plans) {
			res.computeIfAbsent(plan.getPriority(), p -> new ArrayList<>()).add(plan);
		}
		return res;
	}

	/**
	 * Keeps only the given plans.
	 */
	public void filterPlans(List<Plans> kept) {
		plans.retainAll(kept);
	}
}
