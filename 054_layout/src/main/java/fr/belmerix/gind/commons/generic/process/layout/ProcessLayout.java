package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.modeler.genericmodel.GJaxbBreakpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.awt.image.BufferedImage;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Lays out a process model with one grid per start event, then anchors edges on the node
 * positions.
 */
public class ProcessLayout {

	private static Logger LOG = LoggerFactory.getLogger(ProcessLayout.class.getName());

	private GJaxbGenericModel process = null;
	private GenericModelManager manager = null;
	private final float stepX = 200.0f;
	private final float stepY = 100.0f;
	private List<Grid> grids = new ArrayList<Grid>();
	private GJaxbEffectiveMetaModel mm = null;
	private EffectiveMetaModelManager mmm = null;

	public ProcessLayout(GJaxbGenericModel process, GJaxbEffectiveMetaModel mm) throws Exception {
		this.process = process;
		manager = new GenericModelManager(new GJaxbGenericModel[] { this.process });
		this.mm = mm;
		mmm = new EffectiveMetaModelManager(new GJaxbEffectiveMetaModel[] { this.mm });
	}

	/**
	 * Dimensions are set first because edge anchors and self-loop breakpoints read width and
	 * height.
	 */
	public void organize() throws Exception {
		List<GJaxbNode> startEvents = manager.getNodesByRoles("startEvent");

		for (GJaxbNode n : this.process.getNode()) {
			// A node keeps its size only when width and height are both non-zero. Otherwise it
			// takes the view size of the single metamodel node of its type, or an empty dimension
			// if none or several match.
			if (n.getDimension() != null && n.getDimension().getWidth() != 0 && n.getDimension().getHeight() != 0) {
				continue;
			}
			n.setDimension(new GJaxbDimension());

			List<fr.belmerix.gind.modeler.metamodel.GJaxbNode> nodes = mmm.getNodesByType(n.getType());
			if (nodes.isEmpty() || nodes.size() != 1) {
				LOG.warn("Impossible to set dimension to node");
			} else {
				n.getDimension().setWidth(nodes.get(0).getView().getWidth());
				n.getDimension().setHeight(nodes.get(0).getView().getHeight());
			}
		}

		for (GJaxbNode st : startEvents) {
			Grid g = new Grid();
			grids.add(g);
			placeNodeInCorrespondingCell(g, st, 1, 1, null, new ArrayList<GJaxbNode>());

			// ajout de l'End event dans la grille
			// Trouver la cellule contenant l'end
			// (la grille sera normalisee en fin de creation)
			GJaxbNode endEvent = manager.getNodesByRoles("endEvent").get(0);
			Cell cell = g.findCellContaining(endEvent);
			// Trouver la col (pour connaitre la taille max de la grille dans cette ligne)
			int col = g.getColumnIndex(cell);
			g.getRowIndex(cell);
			// Si l'end est a col 0, on ne fait rien car il est au bon endroit [c'est le cas
			// s'il n'y a pas de succession de split dans les lignes ou s'il n'y a qu'un seul
			// gateway (le max dans une ligne) ]
			// Sinon : enlever l'end puis le placer dans la colonne suivant le dernier gateway
			// et dans une ligne intermediaire
			if (col > 0) {
			} else {
				if (cell != null) {
					cell.setNode(null);
				}
				// The end goes in the middle row, one column past the widest row: 5 rows and 7
				// columns give row 3, column 8.
				g.addCell(new Cell(endEvent), (g.getRowNumber() / 2) + 1, g.getColNumber() + 1);
			}
			g.setPositionOfCells(stepX, stepY);
		}

		// Edges are anchored only after every grid has positioned its nodes.
		for (GJaxbEdge e : this.process.getEdge()) {
			placeEdge(e);

			// Node positions are centres, so these are the top-right and top-left corners. A 60x40
			// node at (300,150) gives (330,130) and (270,130).
			if (e.getSource() != null && e.getTarget() != null && e.getSource().getId().equals(e.getTarget().getId())) {
				// C'est une boucle sur le meme node => ajouter des breakpoints
				GJaxbBreakpoint bp1 = new GJaxbBreakpoint();
				bp1.setX(e.getSource().getPosition().getX() - e.getSource().getDimension().getWidth() / 2
						+ e.getSource().getDimension().getWidth());
				bp1.setY(e.getSource().getPosition().getY() - e.getSource().getDimension().getHeight() / 2);
				e.getBreakpoint().add(bp1);
				GJaxbBreakpoint bp2 = new GJaxbBreakpoint();
				bp2.setX(e.getSource().getPosition().getX() - e.getSource().getDimension().getWidth() / 2);
				bp2.setY(e.getSource().getPosition().getY() - e.getSource().getDimension().getHeight() / 2);
				e.getBreakpoint().add(bp2);
			}
		}
	}

	/**
	 * Sources leave from their right edge and targets enter at their left, both at mid-height. A
	 * centre of (300,150) with width 60 gives a source point of (330,150). Without a position and
	 * dimension, the anchor stays an empty position.
	 */
	private void placeEdge(GJaxbEdge e) {
		if (e.isSetSource()) {
			if (!e.isSetSourcePosition()) {
				e.setSourcePosition(new GJaxbEdge.SourcePosition());
			}
			if (!e.getSourcePosition().isSetPosition()) {
				e.getSourcePosition().setPosition(new GJaxbPosition());
			}
			// Le edge commence à la droite du node source (à la moitié de la hauteur)
			if (e.getSource().isSetPosition() && e.getSource().isSetDimension()) {
				e.getSourcePosition().getPosition().setX(e.getSource().getPosition().getX() + e.getSource().getDimension().getWidth() / 2);
				e.getSourcePosition().getPosition().setY(e.getSource().getPosition().getY());
			}

		}
		if (e.isSetTarget()) {
			if (!e.isSetTargetPosition()) {
				e.setTargetPosition(new GJaxbEdge.TargetPosition());
			}
			if (!e.getTargetPosition().isSetPosition()) {
				e.getTargetPosition().setPosition(new GJaxbPosition());
			}
			// Le edge se termine à la gauche du node cible (à la moitié de la hauteur)
			if (e.getTarget().isSetPosition() && e.getTarget().isSetDimension()) {
				e.getTargetPosition().getPosition().setX(e.getTarget().getPosition().getX() - e.getTarget().getDimension().getWidth() / 2);
				e.getTargetPosition().getPosition().setY(e.getTarget().getPosition().getY());
			}
		}
	}

	/**
	 * Loop guard: true once the node appears more than maxOccurs times in the visited list.
	 */
	private boolean hasMoreOccurences(List<GJaxbNode> nodes, GJaxbNode node, int maxOccurs) {
		return nodes.stream().filter(n -> n == node).count() > maxOccurs;
	}

	/**
	 * Fonction récursive qui permet de placer un noeud (voire une partie du graphe si c'est un split/join) dans une Grid
	 * 
	 * @param grid
	 *            Grille dans laquelle placer le noeud
	 * @param currentNode
	 *            Noeud à placer et à partir duquel descendre
	 * @param currentRow
	 *            Ligne souhaitée pour le placement
	 * @param currentCol
	 *            Colonne souhaitée pour le placement
	 * @param untilNode
	 *            Condition d'arret de la descente
	 * @param nodesAlreadyView
	 * @return L'entry de la derniere position du noeud
	 * @throws Exception
	 */
	private Map.Entry<Integer, Integer> placeNodeInCorrespondingCell(Grid grid, GJaxbNode currentNode, int currentRow, int currentCol, GJaxbNode untilNode,
			List<GJaxbNode> nodesAlreadyView) throws Exception {
		Map.Entry<Integer, Integer> lastPosition = null;
		// untilNode is the join of the enclosing split. Branches stop before it because the join
		// is placed separately.
		if (currentNode != null && currentNode != untilNode) {
			// Placer le noeud si ce noeud n'est pas déjà placé dans la grille
			if (currentNode.getUserData("correspondingCell") == null) {
				grid.addCell(new Cell(currentNode), currentRow, currentCol);
			}
			nodesAlreadyView.add(currentNode);

			// Trouver ses enfants par les edges sortants
			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(currentNode);
			if (outEdges.size() > 1 && !hasMoreOccurences(nodesAlreadyView, currentNode, 3)) {
				currentCol++;
				// Plusieurs enfants : split
				lastPosition = placeInSplit(grid, currentNode, currentRow, currentCol, nodesAlreadyView);
			} else if (outEdges.size() == 1 && !hasMoreOccurences(nodesAlreadyView, outEdges.get(0).getTarget(), 3)) {
				// Un enfant, placer l'enfant sur la meme ligne
				lastPosition = placeNodeInCorrespondingCell(grid, outEdges.get(0).getTarget(), currentRow, ++currentCol, untilNode, nodesAlreadyView);
			}
		}

		// With nothing placed further on, this returns the position this call was given.
		if (lastPosition == null) {
			lastPosition = new AbstractMap.SimpleEntry<Integer, Integer>(currentRow, currentCol);
		}
		return lastPosition;
	}

	// Place les branches d'un split ainsi que son join dans la grille
	private Map.Entry<Integer, Integer> placeInSplit(Grid grid, GJaxbNode split, int currentRow, int currentCol, List<GJaxbNode> nodesAlreadyView)
			throws Exception {
		Map.Entry<Integer, Integer> lastPosition = null;
		if (split != null) {
			// Used when no join width is known.
			int maxPathLength = 5;
			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(split);
			LOG.debug("split: " + split);
			// Called with pathLength 0, so the split's own input edges are not subtracted.
			GJaxbNode join = findCorrespondingJoin(split, outEdges.size(), 0, new ArrayList<GJaxbNode>());
			if (join == null) {
				// Déterminer le join manuellement (car la fonction recursive n'a pas fonctionné (possible en cas de boucle infinie)
				// Trouver le nom de ce join qui est approximativement le nom du split dont 'input_' est remplacé par 'output_'
				String name = GenericModelHelper.getName(split);
				name = name.replaceFirst("input_", "output_");
				List<GJaxbNode> joins = manager.getNodesByProperty("name", name);
				if (joins != null && !joins.isEmpty()) {
					join = joins.get(0);
				}
				LOG.debug("join: " + join);
				if (join != null && join.getUserData("maxPathLength") != null) {
					maxPathLength = (int) join.getUserData("maxPathLength");
				}
				// Si on ne trouve pas de join, on ne peu pas savoir sur combien de cellules le split s'étend
			}
			if (join != null && join.getUserData("maxPathLength") != null) {
				maxPathLength = (int) join.getUserData("maxPathLength");
			}
			LOG.debug("maxPathLength: " + maxPathLength);

			// Branches are centred on currentRow. With 3 children the first starts one row above;
			// with 4 it starts two above and the middle row is skipped.
			int shiftRow = outEdges.size() / 2;
			int newRow = currentRow - shiftRow;
			int numberRowAdd = 0;

			// Si on a beaucoup d'enfants, et que l'on commence à les placer en haut de la ligne, on vérifie si on trouve des cellules déjà
			// occupées dans chaque ligne au dessus de la ligne actuelle.
			// Si au moins 1, on insère une nouvelle ligne avant.
			for (int i = currentRow - shiftRow; i < currentRow; i++) {
				boolean addRow = false;
				if (i >= 1) {
					// On peu utiliser le userData "maxPathLength" pour déterminer s'il faut ajouter une ligne.
					// La largeur d'un split est déjà déterminée par la fonction de recherche récursive de join mais la hauteur n'a pas été
					// pensée.
					for (int j = currentCol; j < currentCol + maxPathLength; j++) {
						if (grid.getCell(i, j) != null) {
							// Des éléments déjà occupent d'autres noeuds, il faut insérer une ligne avant cette ligne.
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
				// Inserting before currentRow pushes it and the join's row down, hence the shifts
				// on newRow and the join row.
				grid.insertRow(currentRow);
				newRow++;
			}

			// Le join est placé en premier, à maxPathLength colonnes après le split
			lastPosition = placeNodeInCorrespondingCell(grid, join, currentRow + numberRowAdd, currentCol + maxPathLength, null, nodesAlreadyView);

			int indice = 0;
			for (GJaxbEdge outEdge : outEdges) {
				GJaxbNode nextNode = outEdge.getTarget();
				if (indice == shiftRow && outEdges.size() % 2 == 0) {
					// Sauter la ligne du milieu si le nombre d'enfants est pair
					newRow++;
				}
				lastPosition = placeNodeInCorrespondingCell(grid, nextNode, newRow, currentCol, join, nodesAlreadyView);
				// The next branch starts just below the last row used by the previous one.
				newRow = lastPosition.getKey() + 1;
				indice++;
			}
		}
		return lastPosition;
	}

	/**
	 * Fonction récursive qui trouve le join correspondant à un split
	 * 
	 * @param nodeInSplit
	 *            Premier noeud après un split
	 * @param splitNumber
	 *            Numéro du nombre de split à chaque fois qu'on descent
	 * @param pathLength
	 *            Longueur du path
	 * @param nodesAlreadyView
	 * @return Le join correspondant au split
	 * @throws Exception
	 */
	private GJaxbNode findCorrespondingJoin(GJaxbNode nodeInSplit, int splitNumber, int pathLength, ArrayList<GJaxbNode> nodesAlreadyView)
			throws Exception {
		// splitNumber counts open branches. Extra outputs add and extra inputs subtract, so a
		// split with 2 outputs meets its join with 2 inputs at 2-(2-1)=1.
		if (pathLength > 0) {
			// Enlever le nombre de parents du noeud - 1
			splitNumber = splitNumber - (manager.findInputEdgesOfNode(nodeInSplit).size() - 1);
		}
		// pathLength is the depth from the split. It is stored on the first find, and a later
		// deeper find stores pathLength - 1.
		if (splitNumber <= 1) {
			// found it!
			// Stocker le nombre de chemin dans user data
			if (nodeInSplit.getUserData("maxPathLength") == null) {
				nodeInSplit.setUserData("maxPathLength", pathLength);
			}
			if ((int) nodeInSplit.getUserData("maxPathLength") < pathLength) {
				nodeInSplit.setUserData("maxPathLength", pathLength - 1);
			}
			return nodeInSplit;
		} else {
			List<GJaxbNode> joins = new ArrayList<GJaxbNode>();
			List<GJaxbEdge> outEdges = manager.findOutputEdgesOfNode(nodeInSplit);
			for (GJaxbEdge outEdge : outEdges) {
				GJaxbNode nextNode = outEdge.getTarget();
				// Each node is expanded at most four times, so cycles end.
				if (!hasMoreOccurences(nodesAlreadyView, nextNode, 3)) {
					nodesAlreadyView.add(nextNode);
					// Ajouter le nombre d'enfant à splitNumber
					GJaxbNode join = findCorrespondingJoin(nextNode, splitNumber + (manager.findOutputEdgesOfNode(nextNode).size() - 1), pathLength + 1,
							nodesAlreadyView);
					joins.add(join);
				}
			}
			if (!joins.isEmpty()) {
				// Attention : ne marche que si un seul find a reussit (vérifier si tous les join sont le même (on ne peu pas comparer les join)
				return joins.get(0);
			}
		}
		return null;
	}

	public String print() {
		String buffer = "";
		for (Grid g : grids) {
			buffer += g.print() + "\n\n";
		}
		return buffer;
	}

	/**
	 * Fills a missing view width or height from the SVG found under "META-INF/resources" plus the
	 * URL from "/webjars/" on. Any failure in the try, including a unit suffix such as "60px",
	 * sets 60x60.
	 */
	public static void setSizeOfAllImages(List<fr.belmerix.gind.modeler.metamodel.GJaxbNode> nodes) {
		for (fr.belmerix.gind.modeler.metamodel.GJaxbNode node : nodes) {
			if (node.getView() != null) {
				if (!node.getView().isSetHeight() || !node.getView().isSetWidth()) {
					try {
						String fileName = node.getView().getUrl().trim().substring(node.getView().getUrl().trim().indexOf("/webjars/"));
						Document svgDoc = DOMUtil.getInstance()
								.parse(Thread.currentThread().getContextClassLoader().getResource("META-INF/resources" + fileName).openStream());
						if (!svgDoc.getDocumentElement().getAttribute("width").isEmpty() && !svgDoc.getDocumentElement().getAttribute("height").isEmpty()) {
							node.getView().setWidth(
									(int) Math.round(Double.parseDouble(svgDoc.getDocumentElement().getAttribute("width"))));
							node.getView().setHeight(
									(int) Math.round(Double.parseDouble(svgDoc.getDocumentElement().getAttribute("height"))));
						} else {
							BufferedImage bimg = SVGGenerator
									.rasterize(Thread.currentThread().getContextClassLoader().getResource("META-INF/resources" + fileName));
							node.getView().setWidth(bimg.getWidth());
							node.getView().setHeight(bimg.getHeight());
						}
					} catch (Exception e) {
						LOG.warn("Impossible to get size of svg: META-INF/resources" + node.getView().getUrl().trim() + ". Set default size (width: " + 60
								+ ", height: " + 60 + ")");
						node.getView().setWidth(60);
						node.getView().setHeight(60);
					}
				}
			}
		}
	}
}
