/*
 * Lays out a process model on grids. Nodes with no dimension get one from the meta-model, each
 * start event seeds its own Grid, and nodes are placed left to right by following outgoing edges.
 * Edges then get anchor points from the placed nodes. Branches between a split and its join are
 * stacked in rows around the split's row, and the join goes after the longest branch. Node user
 * data holds state across calls: "correspondingCell" marks placed nodes, and "maxPathLength" on a
 * join records the longest branch length. print shows the grids organize built.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.resources.ModelerContextResource;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessLayout {
	private static Logger LOG = LoggerFactory.getLogger(ProcessLayout.class.getName());

	private GJaxbGenericModel process = null;
	private GenericModelManager manager = null;
	/**
	 * Node centres end up 200 apart in both directions.
	 */
	private final float stepX = 200;
	private final float stepY = 200;
	private List<Grid> grids = new ArrayList<>();
	private GJaxbEffectiveMetaModel mm = null;
	private EffectiveMetaModelManager mmm = null;

	public ProcessLayout(GJaxbGenericModel process, GJaxbMetaModel mm) throws Exception {
		this.process = process;
		this.manager = new GenericModelManager(this.process);

		this.mm = MetaModelHelper.generateEffectiveMetaModel(mm);
		this.mmm = new EffectiveMetaModelManager(this.mm);
		// Image sizes are set on the meta-model nodes so their views give the widths and heights
		// copied below.
		ModelerContextResource.setSizeOfAllImages(this.mm.getNode());
	}

	public void organize() throws Exception {
		List<GJaxbNode> startEvents = this.manager.getNodesByRoles("startEvent");

		// Set dimensions to all nodes
		for (GJaxbNode n : this.process.getNode()) {
			if (n.getDimension() == null) {
				n.setDimension(new GJaxbDimension());
				List<fr.belmerix.gind.modeler.metamodel.GJaxbNode> nodes = this.mmm.getNodesByType(n.getType());
				// A type matching no meta-model node, or several, leaves an empty dimension with a
				// null width, and placeEdge then skips that end of the edge.
				if (nodes.isEmpty() || nodes.size() != 1) {
					LOG.warn("Impossible to set dimension to node");
				} else {
					n.getDimension().setWidth(nodes.get(0).getView().getWidth());
					n.getDimension().setHeight(nodes.get(0).getView().getHeight());
				}
			}
		}

		// Place nodes in grid of cells
		for (GJaxbNode st : startEvents) {
			Grid g = new Grid();
			this.grids.add(g);
			// Each start event starts at row 1, column 1 with no stop node.
			this.placeNodeInCorrespondingCell(g, st, 1, 1, null);
			g.setPositionOfCells(this.stepX, this.stepY);
		}

		// place edge
		for (GJaxbEdge e : this.process.getEdge()) {
			// Edges are handled after all grids are positioned; ends on nodes that were never
			// placed keep their anchors.
			this.placeEdge(e);
		}
	}

	private void placeEdge(GJaxbEdge e) {
		if (e.isSetSource() && e.getSource().getPosition() != null && e.getSource().getDimension().getWidth() != null) {
			if (!e.isSetSourcePosition()) {
				e.setSourcePosition(new GJaxbEdge.SourcePosition());
			}
			if (!e.getSourcePosition().isSetPosition()) {
				e.getSourcePosition().setPosition(new GJaxbPosition());
			}
			// The source anchor sits at the right edge's middle: a node centred at x 100 with
			// width 40 gives x 120.
			e.getSourcePosition().getPosition().setX(e.getSource().getPosition().getX() + (e.getSource().getDimension().getWidth() / 2));
			e.getSourcePosition().getPosition().setY(e.getSource().getPosition().getY());
		}
		if (e.isSetTarget() && e.getTarget().getPosition() != null && e.getTarget().getDimension().getWidth() != null) {
			if (!e.isSetTargetPosition()) {
				e.setTargetPosition(new GJaxbEdge.TargetPosition());
			}
			if (!e.getTargetPosition().isSetPosition()) {
				e.getTargetPosition().setPosition(new GJaxbPosition());
			}
			// The target anchor sits at the left edge's middle, x minus half the width.
			e.getTargetPosition().getPosition().setX(e.getTarget().getPosition().getX() - (e.getTarget().getDimension().getWidth() / 2));
			e.getTargetPosition().getPosition().setY(e.getTarget().getPosition().getY());
		}
	}

	/**
	 * Places a node, then follows a single outgoing edge into the next column or hands a split to
	 * placeInSplit. It stops at untilNode or at a node without outgoing edges and returns the last
	 * row and column used. A node that already has a cell is not added again, and its successors
	 * are not followed again.
	 */
	private Map.Entry<Integer, Integer> placeNodeInCorrespondingCell(Grid grid, GJaxbNode currentNode, int currentRow, int currentCol, GJaxbNode untilNode) throws Exception {
		// A null currentNode or reaching untilNode places nothing and returns the incoming
		// position.
		Map.Entry<Integer, Integer> lastPosition = null;
		if (currentNode != null && currentNode != untilNode) {
			if (currentNode.getUserData("correspondingCell") == null) {
				grid.addCell(new Cell(currentNode), currentRow, currentCol);
			} else {
				// An already placed node returns the position it was reached from, not where its
				// cell lies.
				return new AbstractMap.SimpleEntry<Integer, Integer>(currentRow, currentCol);
			}
			List<GJaxbEdge> outEdges = this.manager.findOutputEdgesOfNode(currentNode);
			// The column is advanced before placeInSplit, so the branches start one column right
			// of the split.
			if (outEdges.size() > 1) {
				currentCol++;
				lastPosition = this.placeInSplit(grid, currentNode, currentRow, currentCol);
			} else if (outEdges.size() == 1) {
				// A single edge continues in the same row, one column right; each node in a chain
				// adds one level of recursion.
				lastPosition = this.placeNodeInCorrespondingCell(grid, outEdges.get(0).getTarget(), currentRow, ++currentCol, untilNode);
			}
		}
		if (lastPosition == null) {
			lastPosition = new AbstractMap.SimpleEntry<Integer, Integer>(currentRow, currentCol);
		}
		return lastPosition;
	}

	private Map.Entry<Integer, Integer> placeInSplit(Grid grid, GJaxbNode split, int currentRow, int currentCol) throws Exception {
		Map.Entry<Integer, Integer> lastPosition = null;
		if (split != null) {
			List<GJaxbEdge> outEdges = this.manager.findOutputEdgesOfNode(split);
			LOG.debug("split: " + split);
			// find corresponding join
			GJaxbNode join = this.findCorrespondingJoin(split, outEdges.size(), 0);
			LOG.debug("join: " + join);

			// find max number of node in bloc
			int maxPathLength = (int) join.getUserData("maxPathLength");
			LOG.debug("maxPathLength: " + join.getUserData("maxPathLength"));

			// check if place already used
			int shiftRow = outEdges.size() / 2;
			int newRow = currentRow - shiftRow;
			int numberRowAdd = 0;
			// A row above the split counts as one to insert when it lies before row 1 or has any
			// cell in the columns the block spans. Each insertion at currentRow pushes the split's
			// row down, and newRow with it.
			for (int i = currentRow - shiftRow; i < currentRow; i++) {
				boolean addRow = false;
				if (i >= 1) {
					for (int j = currentCol; j < currentCol + maxPathLength; j++) {
						if (grid.getCell(i, j) != null) {
							addRow = true;
							break;
						}
					}
				} else {
					addRow = true;
				}
				if (addRow) {
					numberRowAdd++;
				}
			}
			for (int i = 0; i < numberRowAdd; i++) {
				grid.insertRow(currentRow);
				newRow++;
			}
			// place join
			lastPosition = this.placeNodeInCorrespondingCell(grid, join, currentRow + numberRowAdd, currentCol + maxPathLength, null);

			// constuction pathes fom split to join
			int indice = 0;
			for (GJaxbEdge outEdge : outEdges) {
				GJaxbNode nextNode = outEdge.getTarget();
				// With an even count the middle row is skipped; two single-row branches around row
				// 3 land on rows 2 and 4.
				if (indice == shiftRow && outEdges.size() % 2 == 0) {
					newRow++;
				}
				lastPosition = this.placeNodeInCorrespondingCell(grid, nextNode, newRow, currentCol, join);
				// The next branch starts below the lowest row the previous one returned, so nested
				// splits push later branches down.
				newRow = lastPosition.getKey() + 1;
				indice++;
			}
		}
		// The result is the last branch's end position, not the join's.
		return lastPosition;
	}

	private GJaxbNode findCorrespondingJoin(GJaxbNode nodeInSplit, int splitNumber, int pathLength) throws Exception {
		if (pathLength > 0) {
			// Inside the block, each extra incoming edge closes one open branch; a three-way split
			// meeting a node with two inputs leaves 3-1=2 open.
			splitNumber = splitNumber - (this.manager.findInputEdgesOfNode(nodeInSplit).size() - 1);
		}
		// At most one open branch means this node is the join; it keeps the largest pathLength
		// seen over all branches that reach it.
		if (splitNumber <= 1) {
			if (nodeInSplit.getUserData("maxPathLength") == null) {
				nodeInSplit.setUserData("maxPathLength", pathLength);
			}
			if ((int) nodeInSplit.getUserData("maxPathLength") < pathLength) {
				nodeInSplit.setUserData("maxPathLength", pathLength);
			}
			return nodeInSplit;
		}
		List<GJaxbNode> joins = new ArrayList<>();
		List<GJaxbEdge> outEdges = this.manager.findOutputEdgesOfNode(nodeInSplit);
		for (GJaxbEdge outEdge : outEdges) {
			GJaxbNode nextNode = outEdge.getTarget();
			// Each successor adds its extra outgoing edges as new open branches and one step to
			// the path length.
			GJaxbNode join = this.findCorrespondingJoin(nextNode, splitNumber + (this.manager.findOutputEdgesOfNode(nextNode).size() - 1), pathLength + 1);
			joins.add(join);
		}
		if (!joins.isEmpty()) {
			// The first branch's join is returned; the other branches are still walked so their
			// lengths are recorded on the join.
			return joins.get(0);
		}
		throw new Exception("Impossible to find join !!!");
	}

	public String print() {
		String buffer = "";
		// Grids are printed in start event order, separated by blank lines.
		for (Grid g : this.grids) {
			buffer = buffer + g.print() + "\n\n";
		}
		return buffer;
	}
}
