/*
 * Lays out a generic process model on grids. organize first gives every node a "process" category
 * sized from the meta-model node of its type, then builds one Grid per parent id. In each group,
 * walks from start events place nodes column by column, and splits spread their branches over rows
 * around them, with the join set maxPathLength columns on. Edgeless nodes fill cleared cells or
 * new rows. Grid slots then become category positions, and every edge gets endpoints beside its
 * source and target, plus two breakpoints for a self-loop.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbBreakpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.Modeling.Category;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPathEdgeType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessLayout {

	private static Logger LOG = LoggerFactory.getLogger(ProcessLayout.class.getName());

	private GJaxbGenericModel processModel = null;

	private GenericModelManager manager = null;

	/**
	 * Slot size: a column is 200 wide, a row 100 high.
	 */
	private final float stepX = 200, stepY = 100;

	/**
	 * One grid per parent node id, null for top-level nodes; a key already present means that
	 * group is done and is skipped.
	 */
	private Map<String, Grid> grids = new HashMap<String, Grid>();

	private GJaxbEffectiveMetaModel mm = null;
	private EffectiveMetaModelManager mmm = null;

	public ProcessLayout(GJaxbGenericModel process, GJaxbEffectiveMetaModel mm) throws Exception {
		processModel = process;
		manager = new GenericModelManager(new GJaxbGenericModel[] { processModel });
		this.mm = mm;
		mmm = new EffectiveMetaModelManager(new GJaxbEffectiveMetaModel[] { this.mm });
	}

	public void organize() throws Exception {

		for (GJaxbNode n : processModel.getNode()) {
			if (!n.isSetModeling()) {
				n.setModeling(new GJaxbNode.Modeling());
			}

			Category catProcess = GenericModelHelper.findCategory(n, "process");
			if (catProcess == null) {
				catProcess = new GJaxbNode.Modeling.Category();
				catProcess.setName("process");

				n.getModeling().getCategory().add(catProcess);
			}

			// add dimension
			if ((catProcess.getDimension() == null) || (catProcess.getDimension().getWidth() == 0
					|| catProcess.getDimension().getHeight() == 0)) {
				catProcess.setDimension(new GJaxbDimension());

				List<fr.belmerix.gind.modeler.metamodel.GJaxbNode> nodes = mmm.getNodesByType(n.getType());
				if (!nodes.isEmpty() && nodes.size() == 1) {
					catProcess.getDimension().setWidth((float) nodes.get(0).getView().getWidth());
					catProcess.getDimension().setHeight((float) nodes.get(0).getView().getHeight());
				} else {
					LOG.warn("Impossible to set dimension to node");
				}

			}
		}

		// Runs once per node, but each parent id is laid out only the first time because of the
		// grids check.
		for (GJaxbNode n : processModel.getNode()) {
			String parentId = null;
			if (n.getParentNode() != null) {
				parentId = n.getParentNode().getId();
			}
			organize(parentId);
		}

	}

	private void organize(String parentId) throws Exception {

		if (grids.get(parentId) == null) {
			Grid g = new Grid();
			grids.put(parentId, g);

			List<GJaxbNode> nodeToPlaced = new ArrayList<GJaxbNode>();
			List<GJaxbNode> startEvents = new ArrayList<GJaxbNode>();
			List<GJaxbNode> endEvents = new ArrayList<GJaxbNode>();

			for (GJaxbNode node : processModel.getNode()) {
				if (parentId == null && node.getParentNode() == null) {
					nodeToPlaced.add(node);
				} else if (node.getParentNode() != null && parentId != null && node.getParentNode().getId().equals(parentId)) {
					nodeToPlaced.add(node);
				}
				if (nodeToPlaced.contains(node)) {

					if (node.getRole().stream().filter(r -> r.trim().equals("startEvent")).count() > 0) {
						startEvents.add(node);
					}

					if (node.getRole().stream().filter(r -> r.trim().equals("endEvent")).count() > 0) {
						endEvents.add(node);
					}
				}

			}

			// place node
			for (GJaxbNode st : startEvents) {

				placeNodeInCorrespondingCell(g, st, 1, 1, null, new ArrayList<GJaxbNode>());

				// Only the first end event is checked. When getColumnIndex gives 0 or -1, any cell
				// holding it is emptied and it gets a new cell in the middle row, one column past
				// the last: 5 rows and 7 columns give row 3, column 8.
				if (!endEvents.isEmpty()) {
					GJaxbNode endEvent = endEvents.get(0);

					Cell cell = g.findCellContaining(endEvent);
					int col = g.getColumnIndex(cell);
					int row = g.getRowIndex(cell);

					if (col <= 0) {
						if (cell != null) {
							cell.setNode(null);
						}
						g.addCell(new Cell(endEvent), (g.getRowNumber() / 2 + 1), g.getColNumber() + 1);
					}
				}

				// refresh position
				g.setPositionOfCells(stepX, stepY);

			}

			for (GJaxbNode n : nodeToPlaced) {
				List<GJaxbEdge> edges = manager.findEdgesOfNode(n);
				// An edgeless node goes into the first cell whose node was cleared, such as the
				// end event's old slot.
				if (edges.isEmpty()) {
					GJaxbNode isolatedNode = n;

					// put the isolated node in the first free cell of the grid
					rows: for (List<Cell> row : g.getGrid()) {
						for (Cell c : row) {
							if (c != null && c.getNode() == null) {
								c.setNode(isolatedNode);
								break rows;
							}
						}
					}

					// No such cell was free: with 3 rows, insertRow(4) appends an empty fourth row
					// and addCell puts the node on a fifth; normalize drops the empty row.
					if (isolatedNode.getUserData("correspondingCell") == null) {
						g.insertRow(g.getGrid().size() + 1);

						Cell cell = new Cell(isolatedNode);
						g.addCell(cell, g.getGrid().size() + 1, 1);
					}
				}
			}
			g.normalize();
			g.setPositionOfCells(stepX, stepY);

			// Every edge of the model is placed on each group's pass, with whatever positions
			// exist so far; self-loop breakpoints are added only for this group's nodes.
			for (GJaxbEdge e : processModel.getEdge()) {

				placeEdge(e);

				if (e.getSource() != null && e.getTarget() != null && e.getSource().getId().equals(e.getTarget().getId())
						&& nodeToPlaced.contains(e.getSource())) {
					Category catSourceProcess = GenericModelHelper.findCategory(e.getSource(), "process");
					if (catSourceProcess.getPosition() == null) {
						continue;
					}

					// Breakpoints sit half a height above the position: position (100, 50) with
					// size 48 by 48 gives (124, 26) then (76, 26).
					GJaxbBreakpoint bp1 = new GJaxbBreakpoint();
					bp1.setX(catSourceProcess.getPosition().getX() - catSourceProcess.getDimension().getWidth() / 2 + catSourceProcess.getDimension().getWidth());
					bp1.setY(catSourceProcess.getPosition().getY() - catSourceProcess.getDimension().getHeight() / 2);
					e.getBreakpoint().add(bp1);
					GJaxbBreakpoint bp2 = new GJaxbBreakpoint();
					bp2.setX(catSourceProcess.getPosition().getX() - catSourceProcess.getDimension().getWidth() / 2);
					bp2.setY(catSourceProcess.getPosition().getY() - catSourceProcess.getDimension().getHeight() / 2);
					e.getBreakpoint().add(bp2);
				}
			}

		}

	}

	private void placeEdge(GJaxbEdge e) {

		if (!e.isSetPathType()) {
			e.setPathType(GJaxbPathEdgeType.LINE);
		}

		if (e.isSetSource()) {
			if (!e.isSetSourcePosition()) {
				e.setSourcePosition(new GJaxbEdge.SourcePosition());
			}

			if (!e.getSourcePosition().isSetPosition()) {
				e.getSourcePosition().setPosition(new GJaxbPosition());
			}

			Category catSourceProcess = GenericModelHelper.findCategory(e.getSource(), "process");

			// Here only a width and height that are both zero count as missing.
			if (!catSourceProcess.isSetDimension()
					|| (catSourceProcess.getDimension().getWidth() == 0 && catSourceProcess.getDimension().getHeight() == 0)) {
				catSourceProcess.setDimension(new GJaxbDimension());
				catSourceProcess.getDimension().setWidth(48f);
				catSourceProcess.getDimension().setHeight(48f);
			}

			if (catSourceProcess.isSetPosition() && catSourceProcess.isSetDimension()) {

				// Starts 5 units past the source's width at half height: position (100, 50) and 48
				// by 48 give (153, 74). The target end is 5 units left of its position.
				e.getSourcePosition().getPosition().setX(catSourceProcess.getPosition().getX() + catSourceProcess.getDimension().getWidth() + 5);
				e.getSourcePosition().getPosition().setY(catSourceProcess.getPosition().getY() + catSourceProcess.getDimension().getHeight() / 2);
			}

		}

		if (e.isSetTarget()) {
			if (!e.isSetTargetPosition()) {
				e.setTargetPosition(new GJaxbEdge.TargetPosition());
			}

			if (!e.getTargetPosition().isSetPosition()) {
				e.getTargetPosition().setPosition(new GJaxbPosition());
			}

			Category catSourceProcess = GenericModelHelper.findCategory(e.getSource(), "process");
			Category catTargetProcess = GenericModelHelper.findCategory(e.getTarget(), "process");

			if (!catTargetProcess.isSetDimension()
					|| (catTargetProcess.getDimension().getWidth() == 0 && catTargetProcess.getDimension().getHeight() == 0)) {
				catTargetProcess.setDimension(new GJaxbDimension());
				catTargetProcess.getDimension().setWidth(48f);
				catTargetProcess.getDimension().setHeight(48f);
			}

			if (catTargetProcess.isSetPosition() && catTargetProcess.isSetDimension()) {

				e.getTargetPosition().getPosition().setX(catTargetProcess.getPosition().getX() - 5);
				e.getTargetPosition().getPosition().setY(catTargetProcess.getPosition().getY() + catTargetProcess.getDimension().getHeight() / 2);
			}

		}
	}

	/**
	 * Counts identity matches; callers pass 3, so a node already seen four times is not followed
	 * again, which ends cycles.
	 */
	private boolean hasMoreOccurences(List<GJaxbNode> nodes, GJaxbNode node, int maxOccurs) {

		return nodes.stream().filter(n -> n == node).count() > maxOccurs;

	}

	/**
	 * Places nodes depth-first along output edges, one column per step on the same row, handing
	 * splits to placeInSplit and stopping at null or untilNode. It returns where the walk ended: A
	 * to B to C from (1, 1) returns (1, 3).
	 */
	private Entry<Integer, Integer> placeNodeInCorrespondingCell(Grid grid, GJaxbNode currentNode, int currentRow,
			int currentCol, GJaxbNode untilNode, List<GJaxbNode> nodesAlreadyView) throws Exception {

		Entry<Integer, Integer> lastPosition = null;

		if (currentNode != null && currentNode != untilNode) {

			// A node that already has a cell keeps its first slot; the walk still goes on from it.
			if (currentNode.getUserData("correspondingCell") == null) {

				Cell cell = new Cell(currentNode);
				grid.addCell(cell, currentRow, currentCol);
			}

			nodesAlreadyView.add(currentNode);

			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(currentNode);

			if (outEdges.size() > 1 && !(hasMoreOccurences(nodesAlreadyView, currentNode, 3))) {
				currentCol++;// empty col between the split and its previous node

				lastPosition = placeInSplit(grid, currentNode, currentRow, currentCol, nodesAlreadyView);

			} else if (outEdges.size() == 1 && !(hasMoreOccurences(nodesAlreadyView, outEdges.get(0).getTarget(), 3))) {

				lastPosition = placeNodeInCorrespondingCell(grid, outEdges.get(0).getTarget(), currentRow, ++currentCol, untilNode, nodesAlreadyView);
			}

		}

		if (lastPosition == null) {
			lastPosition = new AbstractMap.SimpleEntry<Integer, Integer>(currentRow, currentCol);
		}

		return lastPosition;
	}

	/**
	 * Places the join on the split's row, maxPathLength columns right of the branch column, then
	 * walks each branch from that column until the join; rows are inserted above when the branch
	 * rows are taken.
	 */
	private Entry<Integer, Integer> placeInSplit(Grid grid, GJaxbNode split, int currentRow, int currentCol, List<GJaxbNode> nodesAlreadyView) throws Exception {
		Entry<Integer, Integer> lastPosition = null;

		if (split != null) {

			int maxPathLength = 5;

			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(split);

			LOG.debug("split: " + split);

			// Falls back to a node whose name has the split's first "input_" replaced by
			// "output_". The join's stored maxPathLength is used when set; otherwise 5 stays.
			GJaxbNode join = findCorrespondingJoin(split, outEdges.size(), 0, new ArrayList<GJaxbNode>());
			if (join == null) {
				String name = GenericModelHelper.getName(split).replaceFirst("input_", "output_");
				List<GJaxbNode> joins = manager.getNodesByProperty("name", name);
				if (joins != null && !joins.isEmpty()) {
					join = joins.get(0);
				}

				LOG.debug("join: " + join);

			}
			if (join != null && join.getUserData("maxPathLength") != null) {
				maxPathLength = (int) join.getUserData("maxPathLength");
			}
			LOG.debug("maxPathLength: " + maxPathLength);

			// empty row between
			final int shiftRow = (outEdges.size() / 2);
			int newRow = currentRow - shiftRow;

			int numberRowAdd = 0;
			// Each of the shiftRow rows above the split counts if it already holds a cell within
			// maxPathLength columns of the branch column, or if it would lie above row 1.
			for (int i = (currentRow - shiftRow); i < currentRow; i++) {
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

				// Each insertion goes in at the split's old row number, pushing the split and the
				// rows below it down one; newRow moves with them.
				grid.insertRow(currentRow);
				newRow++;
			}

			// place join
			lastPosition = placeNodeInCorrespondingCell(grid, join, currentRow + numberRowAdd, currentCol + maxPathLength, null, nodesAlreadyView);

			int indice = 0;
			for (GJaxbEdge outEdge : outEdges) {

				GJaxbNode nextNode = outEdge.getTarget();

				// With an even count the split's row stays empty: 2 branches from a split on row 4
				// go on rows 3 and 5.
				if (indice == shiftRow && (outEdges.size() % 2) == 0) {
					newRow++;
				}

				lastPosition = placeNodeInCorrespondingCell(grid, nextNode, newRow, currentCol, join, nodesAlreadyView);
				// The next branch starts below where this one ended, so nested splits push later
				// branches down.
				newRow = lastPosition.getKey() + 1;
				indice++;

			}

		}
		return lastPosition;
	}

	/**
	 * Finds the join by counting open branches: moving to a node adds its outputs minus one, and
	 * each node past the split subtracts its inputs minus one. The first node where the count
	 * reaches 1 or less is the join, and it keeps the longest path length seen under
	 * "maxPathLength". For S into A and B, both into J with one output, the count stays 2 at A and
	 * falls to 1 at J, stored with length 2. The first branch's result is returned.
	 */
	private GJaxbNode findCorrespondingJoin(GJaxbNode nodeInSplit, int splitNumber, int pathLength, ArrayList<GJaxbNode> nodesAlreadyView) throws Exception {

		if (pathLength > 0) {
			splitNumber = splitNumber - (manager.findInputEdgesOfNode(nodeInSplit).size() - 1);
		}
		if (splitNumber <= 1) {

			if (nodeInSplit.getUserData("maxPathLength") == null) {
				nodeInSplit.setUserData("maxPathLength", pathLength);
			}
			if (((int) nodeInSplit.getUserData("maxPathLength")) < pathLength) {
				nodeInSplit.setUserData("maxPathLength", pathLength);
			}
			return nodeInSplit;
		}

		List<GJaxbNode> joins = new ArrayList<GJaxbNode>();

		List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(nodeInSplit);
		for (GJaxbEdge outEdge : outEdges) {

			GJaxbNode nextNode = outEdge.getTarget();

			if (!(hasMoreOccurences(nodesAlreadyView, nextNode, 3))) {
				nodesAlreadyView.add(nextNode);
				GJaxbNode join = findCorrespondingJoin(nextNode,
						splitNumber + (manager.findOutputEdgesOfNode(nextNode).size() - 1), pathLength + 1,
						nodesAlreadyView);
				joins.add(join);

			}
		}

		if (!joins.isEmpty()) {
			return joins.get(0);
		}

		return null;
	}

	/**
	 * Grid.print normalizes each grid as it prints; grid order follows the HashMap.
	 */
	public String print() {
		String buffer = "";

		for (Grid g : grids.values()) {
			buffer = buffer + g.print() + "\n\n";
		}

		return buffer;
	}

	/**
	 * Gives every meta-model node that has a view but lacks a width or height a size of 48 by 48,
	 * whatever its role, after logging a warning; other nodes are untouched.
	 */
	public static void setSizeOfAllImages(List<fr.belmerix.gind.modeler.metamodel.GJaxbNode> nodes) {
		for (fr.belmerix.gind.modeler.metamodel.GJaxbNode node : nodes) {
			if (node.getView() != null) {
				if (!node.getView().isSetHeight() || !node.getView().isSetWidth()) {


					try {
						String svg = node.getView().getUrl().trim().substring(node.getView().getUrl().trim().indexOf("/webjars/"));

						throw new Exception("TODO: Add width (48) and height (48) on only rio models");

					} catch (Exception e) {
						LOG.warn("Impossible to get size of svg: META-INF/resources" + node.getView().getUrl().trim() + ". Set default size (width: 60, height: 60)");

						if (node.getRole().stream().filter(r -> r.trim().equals("task") || r.trim().equals("scope")).count() > 0) {
							node.getView().setWidth(48);
							node.getView().setHeight(48);
						} else if (node.getRole().stream().filter(r -> r.trim().equals("event") || r.trim().equals("gateway")).count() > 0) {
							node.getView().setWidth(48);
							node.getView().setHeight(48);
						} else {
							node.getView().setWidth(48);
							node.getView().setHeight(48);
						}

					}

				}
			}
		}
	}

}
