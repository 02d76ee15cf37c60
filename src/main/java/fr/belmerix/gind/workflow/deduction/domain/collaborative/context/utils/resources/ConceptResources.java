package fr.belmerix.gind.workflow.deduction.domain.collaborative.context.utils.resources;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The resources a function needs, by concept: the entries of its "requires" property (a JSON array
 * of objects) that name a concept type ("type", a QName as {namespace}local).
 */
public class ConceptResources {

	public record ConceptNeed(QName concept, String id) {
	}

	public static List<ConceptNeed> needs(GJaxbNode function) {
		List<ConceptNeed> res = new ArrayList<>();
		JSONArray requires = function == null ? null : GenericModelHelper.parsePropertyValueAsJSONArray(function, "requires");
		if (requires != null) {
			for (int i = 0; i < requires.length(); i++) {
				JSONObject require = requires.optJSONObject(i);
				if (require != null && require.has("type")) {
					res.add(new ConceptNeed(QName.valueOf(require.getString("type")), require.optString("id", null)));
				}
			}
		}
		return res;
	}

	/**
	 * Whether the type is the concept or a concept extending it in the meta-models.
	 */
	public static boolean isA(QName type, QName concept) {
		if (type == null || concept == null) {
			return false;
		}
		if (type.equals(concept)) {
			return true;
		}
		try {
			return EffectiveMetaModelPluginManager.getInstance().getInherits(type).stream().anyMatch(c -> concept.equals(c.getType()));
		} catch (Exception e) {
			return false;
		}
	}
}
