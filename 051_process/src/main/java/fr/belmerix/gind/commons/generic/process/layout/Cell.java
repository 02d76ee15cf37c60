/*
 * Wraps a model node as a layout grid cell, links the node back to it and writes layout
 * coordinates into the node's position.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;

public class Cell {

	private GJaxbNode node = null;

	public Cell(GJaxbNode node) {
		this.node = node;
		// ProcessLayout checks this "correspondingCell" entry to avoid placing a node twice.
		this.node.setUserData("correspondingCell", this);
	}

	public void setPosition(float x, float y) {
		if (this.node != null) {
			if (this.node.getPosition() == null) {
				this.node.setPosition(new GJaxbPosition());
			}
			this.node.getPosition().setX(x);
			this.node.getPosition().setY(y);
		}
	}

	public String print() {
		if (this.node.getType() == null) {
			return "";
		}
		// The label is the first letter of the type's local name plus the first two characters of
		// the hash code, e.g. "task" with hash 123456 gives "t12".
		return this.node.getType().getLocalPart().substring(0, 1) + String.valueOf(this.node.hashCode()).substring(0, 2);
	}
}
