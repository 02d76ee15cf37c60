package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * On-demand reader of the graph around a trajectory: it caches the pedestrian
 * network, the goods and the sites read from the model.
 *
 * <p>Reads go through a {@link ModelQuery}: errors and empty results never
 * break a computation. The {@linkplain AssetAccess access} is applied here —
 * a good whose access is "Open" is never turned into an obstacle.</p>
 */
public class TrajectorySurroundings {

	private static final Logger LOG = LoggerFactory.getLogger(TrajectorySurroundings.class);

	public static final String PEDESTRIAN_NETWORKS_QUERY = "match (n:ACTIVE:`{http://fr.belmerix.gind/extension/pedestrian_network-model}Pedestrian_Network`) return distinct n";
	public static final String GOODS_QUERY = "match (g:ACTIVE:`{http://fr.belmerix.gind/collaborative-model}Good`) return distinct g";
	public static final String SITES_QUERY = "match (t:ACTIVE:`{http://fr.belmerix.gind/collaborative-model}Territory`) return distinct t";

	private final ModelQuery query;
	private final String collaborationName;
	private final String knowledgeSpaceName;

	private List<GJaxbNode> networkNodes = null;
	private NetworkPathFinder pedestrianNetwork = null;
	private List<GJaxbNode> goods = null;
	private List<GJaxbNode> sites = null;

	public TrajectorySurroundings(ModelQuery query) {
		this(query, null, null);
	}

	public TrajectorySurroundings(ModelQuery query, String collaborationName, String knowledgeSpaceName) {
		this.query = query;
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
	}

	/** @return the loaded pedestrian network, or null if there is none. */
	public synchronized NetworkPathFinder getPedestrianNetwork() {
		// The network is read once. If loading throws, networkNodes is already set, so later calls
		// return null without retrying.
		if (networkNodes == null) {
			networkNodes = read(PEDESTRIAN_NETWORKS_QUERY);
			try {
				NetworkPathFinder finder = networkNodes.isEmpty() ? null : new NetworkPathFinder(NetworkGraphReader.read(networkNodes));
				// An empty graph collapses to null, so callers only ever need to test for null.
				pedestrianNetwork = finder != null && !finder.isEmpty() ? finder : null;
			} catch (Exception e) {
				LOG.warn("Impossible to load the pedestrian network: " + e.getMessage(), e);
			}
		}
		return pedestrianNetwork;
	}

	/**
	 * @param ignoredNodeIds ids of goods that are exempt from the obstacle logic
	 * @return the obstacles found among the goods and in the layout of the sites
	 */
	public synchronized List<TrajectoryObstacle> obstacles(Collection<String> ignoredNodeIds, double[] from, double[] to) {
		List<TrajectoryObstacle> obstacles = new ArrayList<>();
		if (goods == null) {
			// Copied so that removeIf below edits this cache and not the list returned by the
			// query.
			goods = new ArrayList<>(read(GOODS_QUERY));
			/* Access: goods that are "Open" can be passed through, so they are
			 * dropped once, when the neighbourhood is read.                     */
			goods.removeIf(good -> "Open".equals(AssetAccess.of(good, collaborationName, knowledgeSpaceName)));
		}
		for (GJaxbNode good : goods) {
			// Ignored ids are applied on every call and are not cached, unlike the "Open" filter
			// above.
			if (ignoredNodeIds != null && ignoredNodeIds.contains(good.getId())) {
				continue;
			}
			TrajectoryObstacle obstacle = TrajectoryObstacle.fromNode(good);
			// Goods that fromNode cannot turn into an obstacle give null and are skipped.
			if (obstacle != null) {
				obstacles.add(obstacle);
			}
		}
		/* The elements of the sites that are not declared in the pedestrian
		 * network, between the two ends of the trajectory.                   */
		if (sites == null) {
			sites = read(SITES_QUERY);
		}
		// Called for its side effect of filling networkNodes, which the next line reads. Without
		// it networkNodes could still be null on the first call.
		getPedestrianNetwork();
		try {
			obstacles.addAll(SiteLayoutObstacles.between(sites, NetworkGraphReader.read(networkNodes), from, to));
		} catch (Exception e) {
			LOG.warn("Impossible to find the undeclared elements of the sites: " + e.getMessage(), e);
		}
		return obstacles;
	}

	/**
	 * Never returns null. A thrown error or a null result becomes an empty list, which callers
	 * cache like a real result.
	 */
	private List<GJaxbNode> read(String cypher) {
		try {
			List<GJaxbNode> nodes = query.nodes(cypher);
			if (nodes != null) {
				return nodes;
			}
		} catch (Exception e) {
			LOG.warn("Impossible to read the surroundings of a trajectory: " + e.getMessage(), e);
		}
		return new ArrayList<>();
	}

	/** Query entry point: Cypher in, the returned nodes out. */
	@FunctionalInterface
	public interface ModelQuery {

		List<GJaxbNode> nodes(String cypher) throws Exception;
	}
}
