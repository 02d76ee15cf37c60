/*
 * Wraps a model node as one layout grid slot; setNode links node and cell both ways, setPosition
 * writes coordinates into the node's "process" item view, and print gives a short label for grid
 * dumps.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

public class Cell {

    private GJaxbNode node = null;

    public Cell(GJaxbNode n) {
        setNode(n);
    }

    public void setPosition(float x, float y) {
        if (node != null) {
            if (!node.isSetModeling())
                node.setModeling(new GJaxbNode.Modeling());
            GJaxbNode.Modeling.ItemView ivProcess = GenericModelHelper.findItemViewFromPackage(node, "process", true);
            ivProcess.getPosition().setX(x);
            ivProcess.getPosition().setY(y);
        }
    }

    public GJaxbNode getNode() {
        return node;
    }

    public void setNode(GJaxbNode node) {
        this.node = node;
        if (node != null) {
            // Lets code holding only the node reach its cell again through this user data entry.
            this.node.setUserData("correspondingCell", this);
        }
    }

    public String print() {
        if (node != null && node.getType() != null) {
            // For example, a type named "Gate" with hash code 4521 gives "G45".
            return node.getType().getLocalPart().substring(0, 1) + String.valueOf(node.hashCode()).substring(0, 2);
        } else {
            return "";
        }
    }

}
