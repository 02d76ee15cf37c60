package fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;

/**
 * A resource of the knowledge space: an asset, a role or a good that problems impact and tasks
 * consume.
 */
public class Resource<T extends GJaxbNode> extends AbstractNodeModel<T> {

	public Resource(T model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}
}
