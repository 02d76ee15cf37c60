/*
 * Adapts a JAXB generic-model edge to the BO interface by passing each call through to the wrapped
 * edge.
 */
package fr.belmerix.gind.event.cep.extensions.model.bo;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.List;

public class EdgeBO implements BO {

	private GJaxbEdge edge = null;

	public EdgeBO(GJaxbEdge edge) {
		this.edge = edge;
	}

	@Override
	public String getId() {
		return edge.getId();
	}

	@Override
	public String getProperty(String name) {
		// Finds the property with this name among the edge's properties through GenericModelHelper
		// and returns its value string.
		return GenericModelHelper.findProperty(name, edge.getProperty()).getValue();
	}

	@Override
	public AbstractJaxbObject getJaxbObject() {
		return edge;
	}

	@Override
	public List<String> getRoles() {
		return edge.getRole();
	}
}
