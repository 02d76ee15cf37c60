/*
 * Wraps one model node as a grid slot and links the two both ways. setNode stores the cell on the
 * node under user-data key "correspondingCell", which the layout reads to tell placed nodes from
 * unplaced ones. setPosition writes coordinates into the node's "process" category, creating the
 * modeling and the category when they are absent.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.Modeling.Category;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

public class Cell {

	private GJaxbNode node = null;

	public Cell(GJaxbNode node) {
		setNode(node);
	}

	public void setPosition(float x, float y) {

		if (node != null) {
			if (!node.isSetModeling()) {
				node.setModeling(new GJaxbNode.Modeling());
			}

			Category catProcess = GenericModelHelper.findCategory(node, "process");
			if (catProcess == null) {
				catProcess = new GJaxbNode.Modeling.Category();
				catProcess.setName("process");
				catProcess.setPosition(new GJaxbPosition());

				node.getModeling().getCategory().add(catProcess);
			}
			// A fresh position is set on every call, so earlier coordinates are replaced.
			catProcess.setPosition(new GJaxbPosition());
			catProcess.getPosition().setX(x);
			catProcess.getPosition().setY(y);
		}

	}

	public GJaxbNode getNode() {
		return node;
	}

	public void setNode(GJaxbNode node) {
		// Setting null leaves the previous node's back-reference pointing at this cell.
		this.node = node;
		if (node != null) {
			this.node.setUserData("correspondingCell", this);
		}
	}

	public String print() {
		if (node != null && node.getType() != null) {
			return (node.getType().getLocalPart().substring(0, 1) + String.valueOf(node.hashCode()).substring(0, 2));
		} else {
			return "";
		}
	}

}
