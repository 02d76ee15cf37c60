package fr.belmerix.gind.event.cep.extensions.model.bo;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.List;

/**
 * Adapts a GJaxbNode to BO, as the event value a node becomes in a rule. getJaxbObject returns the
 * wrapped node itself, not a copy.
 */
public class NodeBO implements BO {

	private GJaxbNode node = null;

	public NodeBO(GJaxbNode node) {
		this.node = node;
	}

	@Override
	public String getId() {
		return node.getId();
	}

	/**
	 * The value of the node's property of that name, or null when the node has none.
	 */
	@Override
	public String getProperty(String name) {
		GJaxbProperty property = GenericModelHelper.findProperty(name, node.getProperty());
		if (property == null) {
			return null;
		}
		return property.getValue();
	}

	@Override
	public AbstractJaxbObject getJaxbObject() {
		return node;
	}

	@Override
	public List<String> getRoles() {
		return node.getRole();
	}
}
