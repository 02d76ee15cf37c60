/*
 * Builds a raw graph from the polylines, passes it through the splitter and returns the splitter's
 * result. The network type's enum name, lowercased, becomes the graph type.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.network;

import fr.belmerix.gind.modeler.genericmodel.GJaxbMultiLines;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.NetworkOverpassService;

public class GenericNetworkGraphService {

	// build / split

	private final GenericNetworkGraphBuilder builder = new GenericNetworkGraphBuilder();
	/**
	 * The builder and splitter are created once per service and reused by every call.
	 */
	private final GenericNetworkGraphSplitter splitter = new GenericNetworkGraphSplitter();

	public GenericNetworkGraph buildGraph(GJaxbMultiLines multiLines, NetworkOverpassService.NetworkType type) {
		GenericNetworkGraph rawGraph = builder.build(multiLines, type.name().toLowerCase());
		GenericNetworkGraph cleanGraph = splitter.split(rawGraph);
		return cleanGraph;
	}

}
