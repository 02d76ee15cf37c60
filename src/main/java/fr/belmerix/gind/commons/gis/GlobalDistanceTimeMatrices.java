package fr.belmerix.gind.commons.gis;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.HashMap;
import java.util.Map;

/**
 * One DistanceTimeMatrix per knowledge space of a collaboration, shared by all that work in it, so
 * that a journey computed once is found by the others. A matrix made here has no key of an outside
 * API: it computes in INTERNAL mode.
 */
public class GlobalDistanceTimeMatrices {

	private static final Map<String, DistanceTimeMatrix> MATRICES = new HashMap<String, DistanceTimeMatrix>();

	public static synchronized DistanceTimeMatrix get(String collaborationName, String knowledgeSpaceName) throws Exception {
		String key = collaborationName + "/" + knowledgeSpaceName;
		DistanceTimeMatrix matrix = MATRICES.get(key);
		if (matrix == null) {
			matrix = new DistanceTimeMatrix(new GJaxbNode());
			MATRICES.put(key, matrix);
		}
		return matrix;
	}
}
