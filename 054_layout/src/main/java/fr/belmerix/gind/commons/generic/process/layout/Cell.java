/*
 * Wraps a model node for a grid: setting the node stores this wrapper in the node's user data
 * under "correspondingCell", and setPosition writes coordinates into the node, creating its
 * position first if it has none.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;

public class Cell {

	private GJaxbNode node = null;

	public Cell(GJaxbNode node) {
		setNode(node);
	}

	public void setPosition(float x, float y) {
		if (node != null) {
			if (node.getPosition() == null) {
				node.setPosition(new GJaxbPosition());
			}
			node.getPosition().setX(x);
			node.getPosition().setY(y);
		}
	}

	public GJaxbNode getNode() {
		return node;
	}

	public void setNode(GJaxbNode node) {
		this.node = node;
		if (node != null) {
			this.node.setUserData("correspondingCell", this);
		}
	}

	public String print() {
		if (node != null && node.getType() != null) {
			// Short label made of the type's first letter and the first two characters of the hash
			// code, e.g. type "task" with hash 84512 gives "t84".
			return node.getType().getLocalPart().substring(0, 1) + String.valueOf(node.hashCode()).substring(0, 2);
		} else {
			return "";
		}
	}
}
