package fr.belmerix.gind.workflow.deduction.constraint;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.Map;

/**
 * Accepts every candidate. None of the arguments are read, so it never rejects and never queries
 * the core.
 */
public class C7Constraint extends AbstractConstraint {

	@Override
	public String getName() {
		return "Vehicle accepted on site";
	}

	/**
	 * This method defines if the candidate driver is valid according to the
	 * constraint
	 * 
	 * @param process
	 * @param orderNode
	 * @param driverNode
	 * @param ordersCache
	 * @param vehiclesCache
	 * @param sitesCache
	 * @param collaborationName
	 * @param knowledgeSpaceName
	 * @return
	 * @throws Exception
	 */
	@Override
	public double validConstraint(GJaxbGenericModel process, GJaxbNode orderNode, GJaxbNode driverNode,
			Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache,
			String collaborationName, String knowledgeSpaceName) throws Exception {
		// The vehicle is always considered to be ok
		return 1;
	}

};
