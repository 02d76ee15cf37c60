package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbBreakpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.metamodel.GJaxbConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.models.generic.modeler.utils.ModelingHelper;
import fr.belmerix.gind.rio.PluginCollaborativeModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessLayout {

	private static Logger LOG = LoggerFactory.getLogger(ProcessLayout.class.getName());

	private GJaxbGenericModel processModel = null;
	private GenericModelManager manager = null;

	/**
	 * Spacing in model units between grid columns and rows, passed to setPositionOfCells.
	 */
	private final float stepX = 200;
	private final float stepY = 100;

	private Map<String, Grid> grids = new HashMap<String, Grid>();

	private GJaxbEffectiveMetaModel mm = null;
	private EffectiveMetaModelManager mmm = null;

	public ProcessLayout(GJaxbGenericModel process, GJaxbEffectiveMetaModel mm) throws Exception {
		this.processModel = process;
		this.manager = new GenericModelManager(this.processModel);

		this.mm = mm;
		this.mmm = new EffectiveMetaModelManager(this.mm);
	}

	public void organize() throws Exception {
		for (GJaxbNode n : this.processModel.getNode()) {
			GJaxbNode parent = GenericModelHelper.findFirstParent(n, this.processModel);
			String parentId = parent != null ? parent.getId() : null;

			organize(parentId);
		}
	}

	private void organize(String parentId) throws Exception {
		// The grid is registered first, so each parent is laid out only once even though
		// organize() calls this once per node. HashMap accepts the null key used for top-level
		// nodes.
		if (grids.get(parentId) == null) {
			Grid g = new Grid();
			grids.put(parentId, g);

			List<GJaxbNode> nodeToPlaced = new ArrayList<GJaxbNode>();
			List<GJaxbNode> startEvents = new ArrayList<GJaxbNode>();
			List<GJaxbNode> endEvents = new ArrayList<GJaxbNode>();

			// collect all nodes of the current parent, with its start and end events
			for (GJaxbNode node : processModel.getNode()) {
				GJaxbNode parent = GenericModelHelper.findFirstParent(node, processModel);

				// Top-level nodes match only a null parentId; other nodes match by parent id.
				if (parentId == null && parent == null) {
					nodeToPlaced.add(node);
				} else if (parent != null && parentId != null && parent.getId().equals(parentId)) {
					nodeToPlaced.add(node);
				}

				if (nodeToPlaced.contains(node)) {
					// Start and end events are recognized only by an exact QName in the
					// collaborative namespace.
					if (node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Start_Event"))) {
						startEvents.add(node);
					}
					if (node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "End_Event"))) {
						endEvents.add(node);
					}
				}
			}

			// placing startEvent
			// TODO should take into account the order if there is several
			// startEvent. Place first the first startEvent, then the
			// second, and so on.
			for (GJaxbNode st : startEvents) {
				// Each start event is walked from row 1, column 1 with a fresh visited list.
				placeNodeInCorrespondingCell(g, st, 1, 1, null, new ArrayList<GJaxbNode>());

				// place end event in the last column (the end event is not
				// already placed)
				if (!endEvents.isEmpty()) {
					GJaxbNode endEvent = endEvents.get(0);
					Cell cell = g.findCellContaining(endEvent);
					int col = g.getColumnIndex(cell);
					int row = g.getRowIndex(cell);
					// if the end event was not placed
					if (col <= 0) {
						if (cell != null) {
							// reset the cell to remove the association with the
							// end of events
							cell.setNode(null);
						}
						// Puts the end event in the middle row, one column after the last.
						// Example: 5 rows and 4 columns give row 5 / 2 + 1 = 3, column 5.
						g.addCell(new Cell(endEvent), (g.getRowNumber() / 2) + 1, g.getColNumber() + 1);
					}
				}

				g.setPositionOfCells(stepX, stepY);
			}

			// placing all nodes that have no edges
			for (GJaxbNode n : nodeToPlaced) {
				List<GJaxbEdge> edges = manager.findEdgesOfNode(n);
				if (edges.isEmpty()) {
					// insert or add as new row in the grid
					GJaxbNode isolatedNode = n;

					boolean isPlaced = false;
					// An isolated node (no edges at all) takes the first empty cell, in the order
					// getGrid() returns them.
					for (List<Cell> co : g.getGrid()) {
						for (Cell c : co) {
							if (c.getNode() == null) {
								c.setNode(isolatedNode);
								isPlaced = true;
								break;
							}
						}

						if (isPlaced) {
							break;
						}
					}

					// correspondingCell user data marks a node as already placed;
					// placeNodeInCorrespondingCell checks the same key.
					if (isolatedNode.getUserData("correspondingCell") == null) {
						g.insertRow(g.getGrid().size() + 1);
						Cell cell = new Cell(isolatedNode);
						int row = g.getGrid().size() + 1;
						g.addCell(cell, row, 1);
					}
				}
			}

			// normalize the grid (remove useless row and useless cell in the
			// grid)
			g.normalize();

			// set the position of cells in the process
			g.setPositionOfCells(stepX, stepY);

			// place all edges
			for (GJaxbEdge e : processModel.getEdge()) {
				// Runs over every edge of the whole model, not only this parent's, each time a
				// grid is laid out.
				placeEdge(e);

				// layout for loops on node
				if (e.getSource() != null && e.getTarget() != null && e.getSource().getId().equals(e.getTarget().getId())) {
					GJaxbNode loopParent = GenericModelHelper.findFirstParent(e.getSource(), processModel);
					if (!Objects.equals(loopParent != null ? loopParent.getId() : null, parentId)) {
						continue;
					}
					if (!e.isSetModeling()) {
						e.setModeling(new GJaxbEdge.Modeling());
					}
					GJaxbEdge.Modeling.ItemView ivEdgeProcess = GenericModelHelper.findItemViewFromPackage(e, "process", true);

					GJaxbNode.Modeling.ItemView ivSourceProcess = GenericModelHelper.findItemViewFromPackage(e.getSource(), "process", false);

					// first breakpoint is on the top right of the source
					GJaxbBreakpoint bp1 = new GJaxbBreakpoint();
					// Reads the position as the node's center: x - w/2 + w. Example: x 100, y 100,
					// w 48, h 48 gives (124, 76), and bp2 gives (76, 76).
					bp1.setX((ivSourceProcess.getPosition().getX() - ModelingHelper.findWidthOfTiemView(ivSourceProcess, e.getSource()) / 2) + ModelingHelper.findWidthOfTiemView(ivSourceProcess, e.getSource()));
					bp1.setY(ivSourceProcess.getPosition().getY() - ModelingHelper.findHeightOfTiemView(ivSourceProcess, e.getSource()) / 2);
					ivEdgeProcess.getBreakpoint().add(bp1);

					// second breakpoint is on the top left of the source
					GJaxbBreakpoint bp2 = new GJaxbBreakpoint();
					bp2.setX(ivSourceProcess.getPosition().getX() - ModelingHelper.findWidthOfTiemView(ivSourceProcess, e.getSource()) / 2);
					bp2.setY(ivSourceProcess.getPosition().getY() - ModelingHelper.findHeightOfTiemView(ivSourceProcess, e.getSource()) / 2);
					ivEdgeProcess.getBreakpoint().add(bp2);
				}

			}

		}
	}

	private void placeEdge(GJaxbEdge e) throws Exception {
		// TODO add auto layout for the breakpoints (place them between source
		// and target and normalize their position for all edges)

		GJaxbEdge.Modeling.ItemView ivEdgeProcess = GenericModelHelper.findItemViewFromPackage(e, "process", true);

		// if it has a source
		if (e.isSetSource()) {
			if (!ivEdgeProcess.isSetSourcePosition()) {
				ivEdgeProcess.setSourcePosition(new GJaxbEdge.Modeling.ItemView.SourcePosition());
			}

			if (!ivEdgeProcess.getSourcePosition().isSetPosition()) {
				ivEdgeProcess.getSourcePosition().setPosition(new GJaxbPosition());
			}

			GJaxbNode.Modeling.ItemView ivSourceProcess = GenericModelHelper.findItemViewFromPackage(e.getSource(), "process", false);

			// place the source at the right side of the source node, at mid height
			if (ivSourceProcess.isSetPosition() && ModelingHelper.findWidthOfTiemView(ivSourceProcess, e.getSource()) != null && ModelingHelper.findHeightOfTiemView(ivSourceProcess, e.getSource()) != null) {
				// Anchors the edge 5 px past the source's x plus its width, at y plus half the
				// height. Example: x 100, y 50, w 48, h 48 gives (153, 74). Nothing is written
				// unless the position and both sizes are known.
				ivEdgeProcess.getSourcePosition().getPosition().setX(ivSourceProcess.getPosition().getX() + ModelingHelper.findWidthOfTiemView(ivSourceProcess, e.getSource()) + 5);
				ivEdgeProcess.getSourcePosition().getPosition().setY(ivSourceProcess.getPosition().getY() + ModelingHelper.findHeightOfTiemView(ivSourceProcess, e.getSource()) / 2);
			}
		}

		// if it has a target
		if (e.isSetTarget()) {
			if (!ivEdgeProcess.isSetTargetPosition()) {
				ivEdgeProcess.setTargetPosition(new GJaxbEdge.Modeling.ItemView.TargetPosition());
			}

			if (!ivEdgeProcess.getTargetPosition().isSetPosition()) {
				ivEdgeProcess.getTargetPosition().setPosition(new GJaxbPosition());
			}

			GJaxbNode.Modeling.ItemView ivSourceProcess = GenericModelHelper.findItemViewFromPackage(e.getSource(), "process", true);
			GJaxbNode.Modeling.ItemView ivTargetProcess = GenericModelHelper.findItemViewFromPackage(e.getTarget(), "process", false);

			if (ivTargetProcess.isSetPosition() && ModelingHelper.findWidthOfTiemView(ivTargetProcess, e.getTarget()) != null && ModelingHelper.findHeightOfTiemView(ivTargetProcess, e.getTarget()) != null) {
				ivEdgeProcess.getTargetPosition().getPosition().setX(ivTargetProcess.getPosition().getX() - 5);
				ivEdgeProcess.getTargetPosition().getPosition().setY(ivTargetProcess.getPosition().getY() + ModelingHelper.findHeightOfTiemView(ivTargetProcess, e.getTarget()) / 2);
			}
		}

	}

	/**
	 * Compares by identity, not equals. With maxOccurs 3, a node may be visited up to four times
	 * before a walk stops, which keeps cycles in the process from recursing forever.
	 */
	private boolean hasMoreOccurences(List<GJaxbNode> list, GJaxbNode node, int maxOccurs) {
		return list.stream().filter(n -> n == node).count() > maxOccurs;
	}

	/**
	 * @param grid
	 * @param currentNode
	 * @param currentRow
	 * @param currentCol
	 * @param untilNode
	 * @param nodesAlreadyView
	 * @throws Exception
	 * @return position of last node
	 */
	private Map.Entry<Integer, Integer> placeNodeInCorrespondingCell(Grid grid, GJaxbNode currentNode, int currentRow, int currentCol, GJaxbNode untilNode, List<GJaxbNode> nodesAlreadyView) throws Exception {
		// Places currentNode unless it already has a cell, then follows its outputs: a split goes
		// to placeInSplit, a single output continues in the next column of the same row. The walk
		// stops on null, on untilNode (the join, left for the caller to place) or when the revisit
		// limit is reached. In those cases the row and column passed in are returned.
		Map.Entry<Integer, Integer> lastPosition = null;
		if ((currentNode != null) && (currentNode != untilNode)) {
			// place the currentNode in the grid at position row and col
			if (currentNode.getUserData("correspondingCell") == null) {
				grid.addCell(new Cell(currentNode), currentRow, currentCol);
			}

			nodesAlreadyView.add(currentNode);

			// if current node is a split node then place corresponding node
			// using recursive calls
			// TODO find the correspondingJoin of the current split! by
			// counting separation of input edge and output edges and the list
			// of already seen join node! Be carefull with the case if there is
			// occurence of the join several times (because of several input
			// edges of current split go to the join). if it is the case go on
			// the next split!

			// TODO componify the condition as a method

			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(currentNode);
			if (outEdges.size() > 1 && (!hasMoreOccurences(nodesAlreadyView, currentNode, 3))) {
				// TODO treat the case of "search exclusive gateway" that has
				// several output edges (instead of the count of output edges,
				// use a conditional which is not an otherwise condition)
				currentCol++;
				lastPosition = placeInSplit(grid, currentNode, currentRow, currentCol, nodesAlreadyView);

			} else if ((outEdges.size() == 1) && (!hasMoreOccurences(nodesAlreadyView, outEdges.get(0).getTarget(), 3))) {
				// place next node in the next column (col++)
				lastPosition = placeNodeInCorrespondingCell(grid, outEdges.get(0).getTarget(), currentRow, ++currentCol, untilNode, nodesAlreadyView);
			}
		}

		if (lastPosition == null) {
			lastPosition = new AbstractMap.SimpleEntry<Integer, Integer>(currentRow, currentCol);
		}

		return lastPosition;
	}

	private Map.Entry<Integer, Integer> placeInSplit(Grid grid, GJaxbNode split, int currentRow, int currentCol, List<GJaxbNode> nodesAlreadyView) throws Exception {
		Map.Entry<Integer, Integer> lastPosition = null;
		if (split != null) {
			// Default number of columns between a split and its join.
			int maxPathLength = 5;
			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(split);
			LOG.debug("split: " + split);
			GJaxbNode join = findCorrespondingJoin(split, outEdges.size(), 0, new ArrayList<GJaxbNode>());
			if (join == null) {
				// Name-based pairing: a split named "input_x" is matched with the first node whose
				// name property is "output_x". The stored maxPathLength is read only on this path.
				String name = GenericModelHelper.getName(split).replaceFirst("input_", "output_");
				List<GJaxbNode> joins = manager.getNodesByProperty("name", name);
				if (joins != null && !joins.isEmpty()) {
					join = joins.get(0);
				}
				LOG.debug("join: " + join);
				if (join != null && join.getUserData("maxPathLength") != null) {
					maxPathLength = (Integer) join.getUserData("maxPathLength");
				}
			}

			LOG.debug("maxPathLength: " + maxPathLength);
			// begin the row inserted
			// insert (edges.size()/2 - 1) rows above the current row and
			// edge.size()/2 rows below (if the current row is not colmun 1 then
			// insert only edge.size()/2 rows below).
			// TODO if the cell above of current cell is not empty then inserted
			// at the cell above until an empty row is found
			int shiftRow = (outEdges.size() / 2);
			int newRow = currentRow - shiftRow;

			// count the rows above the current row that have a cell within
			// maxPathLength columns (or are before the first row)
			int numberRowAdd = 0;
			// Checks the shiftRow rows above the current row. A row counts as needing insertion if
			// it lies before row 1 or has a cell within maxPathLength columns from currentCol.
			for (int i = currentRow - shiftRow; i < currentRow; i++) {
				boolean addRow = false;
				if (i >= 1) {
					for (int j = currentCol; j < currentCol + maxPathLength; j++) {
						if (grid.getCell(i, j) != null) {
							addRow = true;
							// TODO find different path if several new rows must
							// insert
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

			// Every inserted row pushes both the current row and newRow down by one. Example: 3
			// outputs at row 1 gives shiftRow 1 and newRow 0; row 0 is off the grid, so one row is
			// inserted, the join goes to row 2 and the branches start at row 1.
			for (int i = 0; i < numberRowAdd; i++) {
				int row = currentRow;
				grid.insertRow(row);

				newRow++;
			}

			// place the join
			lastPosition = placeNodeInCorrespondingCell(grid, join, (currentRow + numberRowAdd), (currentCol + maxPathLength), null, nodesAlreadyView);

			// for each edges of the split place corresponding node using
			// recursive call if the row is empty if the row is not empty find
			// the previous row empty if there is an empty row between the join
			// and the next row create above an empty row if it is a last
			// outputEdges then place the node in the position of the join (
			// maybe at the same row with another column)
			// TODO roulette system for edges[+2+2+2...-2-2-2]
			int indice = 0;
			for (GJaxbEdge outEdge : outEdges) {
				GJaxbNode nextNode = outEdge.getTarget();

				// with an even number of outputs, skip the middle row (the row
				// of the join)
				if (indice == shiftRow && (outEdges.size() % 2 == 0)) {
					newRow++;
				}

				lastPosition = placeNodeInCorrespondingCell(grid, nextNode, newRow, currentCol, join, nodesAlreadyView);
				// The next branch starts below the last row used by the previous one, so a nested
				// split pushes the later branches further down.
				newRow = lastPosition.getKey() + 1;
				indice++;
			}

		}

		return lastPosition;
	}

	/**
	 * Find the corresponding join of nodeInSplit and store the maximum path
	 * length on it
	 * 
	 * @param nodeInSplit
	 * @param splitNumber
	 * @param pathLength
	 * @param nodesAlreadyView
	 * @return the corresponding join, or null if none is found
	 * @throws Exception
	 */
	private GJaxbNode findCorrespondingJoin(GJaxbNode nodeInSplit, int splitNumber, int pathLength, ArrayList<GJaxbNode> nodesAlreadyView) throws Exception {
		if (pathLength > 0) {
			// remove the number of inputs except if it is the origin of the
			// call
			splitNumber = splitNumber - (manager.findInputEdgesOfNode(nodeInSplit).size() - 1);
		}

		if (splitNumber <= 1) {
			if (nodeInSplit.getUserData("maxPathLength") == null) {
				nodeInSplit.setUserData("maxPathLength", pathLength);
			}

			if (((Integer) nodeInSplit.getUserData("maxPathLength")) < pathLength) {
				nodeInSplit.setUserData("maxPathLength", pathLength - 1);
			}

			return nodeInSplit;

		} else {
			List<GJaxbNode> joins = new ArrayList<>();

			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(nodeInSplit);
			for (GJaxbEdge outEdge : outEdges) {
				GJaxbNode nextNode = outEdge.getTarget();
				if (!hasMoreOccurences(nodesAlreadyView, nextNode, 3)) {
					nodesAlreadyView.add(nextNode);
					GJaxbNode join = findCorrespondingJoin(nextNode, splitNumber + (manager.findOutputEdgesOfNode(nextNode).size() - 1), pathLength + 1, nodesAlreadyView);
					joins.add(join);
				}
			}

			if (!joins.isEmpty()) {
				// Only the join reached through the first output edge is returned; the other
				// branches are walked so that they can record maxPathLength too.
				return joins.get(0);
			} else {
				return null;
			}
		}
	}

	public String print() {
		String buffer = "";
		// HashMap order, so the order of the printed grids is not fixed.
		for (Grid g : grids.values()) {
			buffer += g.print() + "\n\n";
		}
		return buffer;
	}

	public static void setSizeOfAllImages(List<GJaxbEffectiveConceptType> nodes) {
		for (GJaxbConceptType node : (List<GJaxbConceptType>) (List) nodes) {
			if (node.getNodeMetaModeling().getModelingViewDefinition().getView() != null && node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension() != null) {
				if (!node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().isSetHeight() || !node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().isSetWidth()) {
					// The view's url must be set and contain "/webjars/"; otherwise trim or
					// substring throws.
					String svgFileName = node.getNodeMetaModeling().getModelingViewDefinition().getView().getUrl().trim();
					svgFileName.substring(svgFileName.indexOf("/webjars/"));

					try {
						throw new Exception("TODO: Add width (48) and height (48) on only rio models");
					} catch (Exception e) {
						LOG.warn("Impossible to get size of svg: META-INF/resources" + svgFileName + ". Set default size (width: 60, height: 60)");
						if (node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Abstract_Task")) || node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Scope"))) {
							// Both dimensions are set to 48, even if one of them was already set.
							node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().setWidth(48.0F);
							node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().setHeight(48.0F);
						} else if (node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Event")) || node.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Gateway"))) {
							node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().setWidth(48.0F);
							node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().setHeight(48.0F);
						} else {
							node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().setWidth(48.0F);
							node.getNodeMetaModeling().getModelingViewDefinition().getView().getDimension().setHeight(48.0F);
						}
					}
				}
			}
		}
	}
}
