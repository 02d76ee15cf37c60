/*
 * Checks what ProcessLayout.organize writes into each node's "process" modeling category and onto
 * edges. The layout works from the effective meta-model that MetaModelHelper builds from the
 * process plug-in's main resource. Each test builds a GJaxbGenericModel by hand from role-tagged
 * nodes and SequenceFlow edges, runs the layout once, and then reads back positions, widths or
 * breakpoints. The three cases are a straight sequence, a split whose two branches rejoin, and a
 * self-loop in a model that also holds a nested node.
 */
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

	/**
	 * Builds a node typed in the process namespace with a single role. It is given no modeling
	 * category here, so any category read later was added by the layout.
	 */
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
		// The nodes are listed in flow order, so the loop below can link each one to the next: f1
		// is s to t1, f2 is t1 to t2, and f3 is t2 to e.
		List<GJaxbNode> nodes = List.of(node("s", "StartEvent", "startEvent"), node("t1", "HumanTask", "task"), node("t2", "ComputerTask", "task"), node("e", "EndEvent", "endEvent"));
		process.getNode().addAll(nodes);
		// Starting at 1 gives size minus one edges, here three, and each runs from nodes[i-1] to
		// nodes[i].
		for (int i = 1; i < nodes.size(); i++) {
			GJaxbEdge edge = new GJaxbEdge();
			edge.setId("f" + i);
			edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
			edge.setSource(nodes.get(i - 1));
			edge.setTarget(nodes.get(i));
			process.getEdge().add(edge);
		}
		GJaxbMetaModel mm = XMLJAXBContext.getInstance().unmarshallDocument(new PluginGenericProcessModel().getMainResource(), GJaxbMetaModel.class);

		// organize is given the effective meta-model, which is where the size of each concept's
		// view comes from.
		new ProcessLayout(process, MetaModelHelper.generateEffectiveMetaModel(mm)).organize();

		// Starting at -1 means only the order among the four nodes is tested: each x must be
		// strictly greater than the previous node's x.
		float x = -1;
		for (GJaxbNode n : nodes) {
			GJaxbNode.Modeling.Category category = GenericModelHelper.findCategory(n, "process");
			// All four types, whether event or task, are expected to get the same width of 48.
			assertEquals(48, category.getDimension().getWidth());
			assertTrue(category.getPosition().getX() > x, n.getId() + " at " + category.getPosition().getX());
			// The first node's category is read directly as its first category rather than through
			// findCategory, and every node must share its y, so all four sit on one row.
			assertEquals(nodes.get(0).getModeling().getCategory().get(0).getPosition().getY(), category.getPosition().getY());
			x = category.getPosition().getX();
		}
	}

	private static GJaxbEdge edge(GJaxbGenericModel process, GJaxbNode source, GJaxbNode target) {
		GJaxbEdge edge = new GJaxbEdge();
		edge.setId(source.getId() + "-" + target.getId());
		edge.setType(new QName("http://fr.belmerix.gind/commons/process", "SequenceFlow"));
		edge.setSource(source);
		edge.setTarget(target);
		process.getEdge().add(edge);
		return edge;
	}

	private static float x(GJaxbNode n) {
		return GenericModelHelper.findCategory(n, "process").getPosition().getX();
	}

	@Test
	void aJoinIsPlacedOneStepAfterItsLongestBranch() throws Exception {
		GJaxbGenericModel process = new GJaxbGenericModel();
		// The split feeds two branches that meet again at join: one branch is the single node a,
		// and the other is the chain b1 to b6 built below.
		GJaxbNode s = node("s", "StartEvent", "startEvent"), split = node("split", "HumanTask", "task"), a = node("a", "HumanTask", "task"),
				join = node("join", "HumanTask", "task"), e = node("e", "EndEvent", "endEvent");
		process.getNode().addAll(List.of(s, split, a, join, e));
		edge(process, s, split);
		edge(process, split, a);
		edge(process, a, join);
		edge(process, join, e);
		GJaxbNode previous = split;
		// Each pass links the previous node to a new one, so previous ends at b6, the last node of
		// the longer branch.
		for (int i = 1; i <= 6; i++) {
			GJaxbNode b = node("b" + i, "HumanTask", "task");
			process.getNode().add(b);
			edge(process, previous, b);
			previous = b;
		}
		edge(process, previous, join);
		GJaxbMetaModel mm = XMLJAXBContext.getInstance().unmarshallDocument(new PluginGenericProcessModel().getMainResource(), GJaxbMetaModel.class);

		new ProcessLayout(process, MetaModelHelper.generateEffectiveMetaModel(mm)).organize();

		// The join is measured from b6 and not from a, so one step is 200 in x. For example, if b6
		// sits at x = 1400, join must be at 1600.
		assertEquals(x(previous) + 200, x(join));
	}

	@Test
	void aSelfLoopGetsTwoBreakpointsWhenTheModelHasASubProcess() throws Exception {
		GJaxbGenericModel process = new GJaxbGenericModel();
		GJaxbNode s = node("s", "StartEvent", "startEvent"), t = node("t", "HumanTask", "task"), e = node("e", "EndEvent", "endEvent"),
				child = node("child", "HumanTask", "task");
		// Setting child's parentNode to t makes t hold a nested node, which is the sub-process
		// condition named by the test.
		child.setParentNode(t);
		process.getNode().addAll(List.of(s, t, e, child));
		edge(process, s, t);
		edge(process, t, e);
		// Source and target are the same node, so the edge id comes out as "e-e".
		GJaxbEdge loop = edge(process, e, e);
		GJaxbMetaModel mm = XMLJAXBContext.getInstance().unmarshallDocument(new PluginGenericProcessModel().getMainResource(), GJaxbMetaModel.class);

		new ProcessLayout(process, MetaModelHelper.generateEffectiveMetaModel(mm)).organize();

		// The layout must route the loop with exactly two breakpoints.
		assertEquals(2, loop.getBreakpoint().size());
	}
}
