/*
 * Builds and fills repair proposals held in an error report: a list of function nodes, a list of
 * objective nodes and a list of impacted goods. newRepair creates all three containers, which the
 * add and merge methods rely on because they call the getters without null checks. Functions and
 * objectives are kept unique by node id, so adding the same node twice leaves one entry.
 */
package fr.belmerix.gind.workflow.utils;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;

/**
 * The repairs a deduction proposes (functions without actor, goods no actor may act on,
 * objectives without function).
 */
public class RepairHelper {

	public static GJaxbErrorReport.Repair newRepair() {
		GJaxbErrorReport.Repair repair = new GJaxbErrorReport.Repair();
		repair.setNoneActorForFunction(new GJaxbErrorReport.Repair.NoneActorForFunction());
		repair.setNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective(new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective());
		repair.setNoneFunctionForObjective(new GJaxbErrorReport.Repair.NoneFunctionForObjective());
		return repair;
	}

	/**
	 * Adds the entries of the source to the target, those of a node the target already names
	 * excepted.
	 */
	public static void merge(GJaxbErrorReport.Repair target, GJaxbErrorReport.Repair source) {
		// Functions and objectives go through the add methods, which wrap only the source node in
		// a new entry and skip ids the target already holds.
		for (GJaxbErrorReport.Repair.NoneActorForFunction.Function f : source.getNoneActorForFunction().getFunction()) {
			addNoneActorForFunction(target, f.getNode());
		}
		for (GJaxbErrorReport.Repair.NoneFunctionForObjective.Objective o : source.getNoneFunctionForObjective().getObjective()) {
			addNoneFunctionForObjective(target, o.getNode());
		}
		for (GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood g : source.getNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective().getImpactedGood()) {
			// Goods are added as the source's own entry objects, not new ones. The id test runs
			// only when both entries have a good, so a source entry without a good never matches
			// and is always added.
			if (target.getNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective().getImpactedGood().stream()
					.noneMatch(t -> t.getGood() != null && g.getGood() != null && t.getGood().getNode().getId().equals(g.getGood().getNode().getId()))) {
				target.getNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective().getImpactedGood().add(g);
			}
		}
	}

	public static void addNoneActorForFunction(GJaxbErrorReport.Repair repair, GJaxbNode function) {
		// A linear scan of the list by node id: adding a node with id A to a list that already
		// holds A does nothing, while a node with id B is appended. Each entry already in the list
		// must hold a node.
		if (repair.getNoneActorForFunction().getFunction().stream().noneMatch(f -> f.getNode().getId().equals(function.getId()))) {
			GJaxbErrorReport.Repair.NoneActorForFunction.Function f = new GJaxbErrorReport.Repair.NoneActorForFunction.Function();
			f.setNode(function);
			repair.getNoneActorForFunction().getFunction().add(f);
		}
	}

	/**
	 * Same id check as for functions, applied to the objective list.
	 */
	public static void addNoneFunctionForObjective(GJaxbErrorReport.Repair repair, GJaxbNode objective) {
		if (repair.getNoneFunctionForObjective().getObjective().stream().noneMatch(o -> o.getNode().getId().equals(objective.getId()))) {
			GJaxbErrorReport.Repair.NoneFunctionForObjective.Objective o = new GJaxbErrorReport.Repair.NoneFunctionForObjective.Objective();
			o.setNode(objective);
			repair.getNoneFunctionForObjective().getObjective().add(o);
		}
	}
}
