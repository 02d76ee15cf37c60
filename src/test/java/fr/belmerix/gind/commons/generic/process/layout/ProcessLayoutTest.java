package fr.belmerix.gind.commons.generic.process.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.generic.process.PluginGenericProcessModel;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;

import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

/**
 * A process laid out (053) on the process meta-model of the 052 plug-in: each node of a sequence
 * placed one step right of the one before, at the size its concept's view gives.
 */
class ProcessLayoutTest {

	private static GJaxbNode node(String id, String type, String role) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(new QName("http://fr.belmerix.gind/commons/process", type));
		node.getRole().add(role);
		return node;
	}

	@Test
	void aSequenceIsPlacedFromLeftToRight() throws Exception {
		GJaxbGenericModel process = new GJaxbGenericModel();
		List<GJaxbNode> nodes = List.of(node("s", "StartEvent", "startEvent"), node("t1", "HumanTask", "task"), node("t2", "ComputerTask", "task"), node("e", "EndEvent", "endEvent"));
		process.getNode().addAll(nodes);
		for (int i = 1; i < nodes.size(); i++) {
			GJaxbEdge edge = new GJaxbEdge();
			edge.setId("f" + i);
			edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
			edge.setSource(nodes.get(i - 1));
			edge.setTarget(nodes.get(i));
			process.getEdge().add(edge);
		}
		GJaxbMetaModel mm = XMLJAXBContext.getInstance().unmarshallDocument(new PluginGenericProcessModel().getMainResource(), GJaxbMetaModel.class);

		new ProcessLayout(process, MetaModelHelper.generateEffectiveMetaModel(mm)).organize();

		float x = -1;
		for (GJaxbNode n : nodes) {
			GJaxbNode.Modeling.Category category = GenericModelHelper.findCategory(n, "process");
			assertEquals(48, category.getDimension().getWidth());
			assertTrue(category.getPosition().getX() > x, n.getId() + " at " + category.getPosition().getX());
			assertEquals(nodes.get(0).getModeling().getCategory().get(0).getPosition().getY(), category.getPosition().getY());
			x = category.getPosition().getX();
		}
	}
}
