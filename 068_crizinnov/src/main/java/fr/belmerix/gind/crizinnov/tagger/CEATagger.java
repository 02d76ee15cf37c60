/*
 * Marks every node of a generic model as produced by CEA by overwriting its "infer by" property
 * with a fixed JSON value, then adds it to a new model that also receives all edges. Nodes are
 * changed in place, so the input model carries the same tags. CEAFilter later drops these nodes
 * because the value contains CEA.
 */
package fr.belmerix.gind.crizinnov.tagger;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CEATagger {

    public static GJaxbGenericModel tagCEAConcepts(GJaxbGenericModel rio_model) {

        GJaxbGenericModel validModel = new GJaxbGenericModel();

        // copy edges
        validModel.getEdge().addAll(rio_model.getEdge());

        // Every node must be non-null, since setCEAInferBy reads its properties without a check.
        for (GJaxbNode node : rio_model.getNode()) {

            // add the correct "infer by" to the concept
            setCEAInferBy(node);

            // copy the concept in the model
            validModel.getNode().add(node);
        }

        return validModel;
    }

    /**
     * Builds a one-row table whose ref and additional information cells are themselves one-row
     * tables turned into JSON array strings, so the stored value holds nested JSON as text. The
     * ref is identical for every node.
     */
    private static void setCEAInferBy(GJaxbNode node) {

        /*
        {[ref:[{field_name: cea_concept_id; field_value: 145645454; type: OTHERS}],
        Realized by: USER,
        additional information: [{name: CEA}]}];

        */

        List<List<GJaxbProperty>> inferTable = new ArrayList<List<GJaxbProperty>>();
        List<GJaxbProperty> inferRow = new ArrayList<>();
        inferTable.add(inferRow);

        List<List<GJaxbProperty>> refTable = new ArrayList<List<GJaxbProperty>>();
        List<GJaxbProperty> refRow = new ArrayList<>();
        refTable.add(refRow);

        refRow.add(GenericModelHelper.createProperty("field_name", "cea_concept_id"));
        refRow.add(GenericModelHelper.createProperty("field_value", "145645454"));
        refRow.add(GenericModelHelper.createProperty("type", "OTHERS"));

        inferRow.add(GenericModelHelper.createProperty("ref", GenericModelHelper.convertTableToJSONArray(refTable).toString()));

        inferRow.add(GenericModelHelper.createProperty("Realized by", "USER"));

        List<List<GJaxbProperty>> infoTable = new ArrayList<List<GJaxbProperty>>();
        List<GJaxbProperty> infoRow = new ArrayList<>();
        infoTable.add(infoRow);

        infoRow.add(GenericModelHelper.createProperty("name", "CEA"));

        inferRow.add(GenericModelHelper.createProperty("additional information", GenericModelHelper.convertTableToJSONArray(infoTable).toString()));

        JSONArray inferPropValue = GenericModelHelper.convertTableToJSONArray(inferTable);

        // Any earlier value of the property is replaced, not merged.
        GenericModelHelper.findProperty("infer by", node.getProperty(), true).setValue(inferPropValue.toString());
    }

}
