package fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A function of the knowledge space. Its graph: the functions it needs (done before it: its
 * outgoing Needs or core Requires edges), the functions it implies (done after it: Implies edges)
 * and the functions that support it (done before it: their Supports edges towards it); the actors
 * that can carry it out are those that provide it (Provides edges).
 */
public class Function extends AbstractNodeModel<GJaxbNode> {

	public Function(GJaxbNode model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}

	private Map<String, Function> related(boolean outgoing, QName... types) {
		Map<String, Function> res = new LinkedHashMap<>();
		for (AbstractNodeModel<?> node : outgoing ? getUcManager().findTargets(this, types) : getUcManager().findSources(this, types)) {
			if (node instanceof Function) {
				res.put(node.getId(), (Function) node);
			}
		}
		return res;
	}

	public Map<String, Function> getNeedsFunctions() {
		return related(true, GenericModelHelper.collab("Needs"), GenericModelHelper.core("Requires"));
	}

	public Map<String, Function> getImpliesFunctions() {
		return related(true, GenericModelHelper.collab("Implies"), GenericModelHelper.core("Implies"));
	}

	public Map<String, Function> getSupportsFunctions() {
		return related(false, GenericModelHelper.collab("Supports"));
	}

	/**
	 * Every function reached from this one through needs, implies and supports, at any depth (this
	 * one is not listed).
	 */
	public Map<String, Function> getAllFunctionsRecursively() {
		Map<String, Function> res = new LinkedHashMap<>();
		List<Function> toVisit = new ArrayList<>(List.of(this));
		for (int i = 0; i < toVisit.size(); i++) {
			Function f = toVisit.get(i);
			List<Function> next = new ArrayList<>(f.getNeedsFunctions().values());
			next.addAll(f.getImpliesFunctions().values());
			next.addAll(f.getSupportsFunctions().values());
			for (Function n : next) {
				if (!n.getId().equals(getId()) && res.putIfAbsent(n.getId(), n) == null) {
					toVisit.add(n);
				}
			}
		}
		return res;
	}

	/**
	 * The actors (persons and communities) that provide this function.
	 */
	public List<Actor<?>> getPossibleActorsList() {
		List<Actor<?>> res = new ArrayList<>();
		for (AbstractNodeModel<?> node : getUcManager().findSources(this, GenericModelHelper.collab("Provides"))) {
			if (node instanceof Actor<?>) {
				res.add((Actor<?>) node);
			}
		}
		return res;
	}

	/**
	 * The value of the indicator (by its id, e.g. "Function:duration") on this function: its
	 * property of that id (an indicator value in JSON), else its property named as the indicator
	 * (a number, taken as the precise theoric value); null when it has neither.
	 */
	public GJaxbIndicatorValueType getIndicatorValue(String indicatorId) throws Exception {
		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, getModel().getProperty());
		if (prop == null && indicatorId.contains(":")) {
			prop = GenericModelHelper.findProperty(indicatorId.substring(indicatorId.indexOf(':') + 1), getModel().getProperty());
		}
		return prop == null ? null : HLIndicatorManager.readValue(prop.getValue());
	}
}
