package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.network.dto.GenericNetworkGraphDTO;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the road graph carried compressed in a network node (property
 * "graphNetworkCompressed": Base64 of a GZIP of the
 * {@link GenericNetworkGraphDTO} JSON). Decoded graphs are cached per node and
 * property value.
 */
public class NetworkGraphReader {

	private static final Logger LOG = LoggerFactory.getLogger(NetworkGraphReader.class);

	public static final String GRAPH_PROPERTY = "graphNetworkCompressed";

	/**
	 * Unknown JSON keys are ignored, so graphs carrying extra fields still load.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Static. Each node id keeps only the graph of the property value it was last read with.
	 */
	private static final Map<String, GenericNetworkGraphDTO> CACHE = new ConcurrentHashMap<>();

	/**
	 * Reads the graphs of all given NETWORK nodes, skipping unreadable entries.
	 */
	public static List<GenericNetworkGraphDTO> read(List<GJaxbNode> networkNodes) {
		List<GenericNetworkGraphDTO> res = new ArrayList<>();
		// networkNodes must not be null. Nodes without a readable graph are left out, so the
		// result can be shorter than the input.
		for (GJaxbNode node : networkNodes) {
			GenericNetworkGraphDTO graph = read(node);
			if (graph != null) {
				res.add(graph);
			}
		}
		return res;
	}

	/**
	 * Reads the graph carried by the node; returns null when there is none or it
	 * cannot be read.
	 */
	public static GenericNetworkGraphDTO read(GJaxbNode networkNode) {
		GJaxbProperty prop = GenericModelHelper.findProperty(GRAPH_PROPERTY, networkNode.getProperty());
		if (prop == null || prop.getValue() == null || prop.getValue().isBlank()) {
			return null;
		}
		// A changed property value on the same node gives a new key, so the graph is decoded
		// again.
		String prefix = networkNode.getId() + "#";
		String key = prefix + prop.getValue().hashCode();
		CACHE.keySet().removeIf(k -> k.startsWith(prefix) && k.indexOf('#', prefix.length()) < 0 && !k.equals(key));
		// When the function returns null, ConcurrentHashMap stores nothing, so an unreadable value
		// is decoded again on every call.
		return CACHE.computeIfAbsent(key, k -> {
			try {
				// Only surrounding whitespace is trimmed. The basic decoder throws on inner line
				// breaks, and that error is caught below.
				byte[] compressed = Base64.getDecoder().decode(prop.getValue().trim());
				try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
					String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					return MAPPER.readValue(json, GenericNetworkGraphDTO.class);
				}
			} catch (Exception e) {
				LOG.warn("Unreadable network graph on " + networkNode.getId() + ": " + e.getMessage());
				return null;
			}
		});
	}
}
