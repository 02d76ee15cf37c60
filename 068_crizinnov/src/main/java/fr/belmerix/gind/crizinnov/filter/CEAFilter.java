/*
 * Builds a copy of a generic model without the nodes whose "infer by" property mentions CEA, and
 * keeps the instance id and every edge. The check is a case-sensitive substring match, so a node
 * is dropped when its value contains CEA, as the value CEATagger writes does, and a node with no
 * value is kept.
 */
package fr.belmerix.gind.crizinnov.filter;

import fr.belmerix.gind.crizinnov.RioCrizLabConnectorResource;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CEAFilter {

    private static Logger LOG = LoggerFactory.getLogger(RioCrizLabConnectorResource.class.getName());

    public static GJaxbGenericModel ignoreConceptsCreatedByCEA(GJaxbGenericModel model) {

        GJaxbGenericModel validModel = new GJaxbGenericModel();
        // Only the instance id is carried over besides edges and nodes, and the kept nodes are the
        // same objects as in the input, not copies.
        validModel.setInstanceId(model.getInstanceId());

        // copy edges
        validModel.getEdge().addAll(model.getEdge());

        for (GJaxbNode node : model.getNode()) {
            // Null entries in the node list are skipped and never reach the output model.
            if (node != null) {
                GJaxbProperty inferByProp = GenericModelHelper.findProperty("infer by", node.getProperty(), true);

                // do not copy the non-conform concepts in the new model
                if (inferByProp.getValue() != null && inferByProp.getValue().contains("CEA")) {
                    if (inferByProp.getValue().contains("CEA")) {
                        LOG.warn("node '" + GenericModelHelper.getName(node) + "'  is ignored because it was initially produced by the CEA");
                    }
                } else {
                    // copy the valid concept in the output model
                    validModel.getNode().add(node);
                }

            }
        }

        return validModel;
    }
}
