package fr.belmerix.gind.workflow.deduction.domain;

import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

/**
 * A node of the knowledge space (or of a deduced process) seen by the deduction: its model node,
 * the use-case manager that read it, its id (the model id, without the collaboration and
 * knowledge space suffix of the governance) and its name. T is the class of its model node.
 */
public abstract class AbstractNodeModel<T extends GJaxbNode> {

	private T model = null;
	private UsecaseModelManager ucManager = null;

	public AbstractNodeModel(T model, UsecaseModelManager ucManager) {
		this.model = model;
		this.ucManager = ucManager;
	}

	public T getModel() {
		return model;
	}

	public UsecaseModelManager getUcManager() {
		return ucManager;
	}

	public String getId() {
		return Neo4JId.cleanId(model.getId());
	}

	public String getName() {
		String name = GenericModelHelper.getName(model);
		return name == null ? getId() : name;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getName() + "]";
	}
}
