package fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;

/**
 * An actor of the knowledge space: a person or a community that provides functions.
 */
public class Actor<T extends GJaxbNode> extends AbstractNodeModel<T> {

	public Actor(T model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}

	public boolean isPerson() {
		return GenericModelHelper.collab("Person").equals(getModel().getType());
	}
}
