package fr.belmerix.gind.gov.core.util;

public class Neo4JRequestConstant {

	/**
	 * Undirected match finds each relationship twice; distinct keeps one.
	 */
	public static String SHOW_ALL = "match (n) return distinct n as item " + "union "
			+ "match ()-[r]-() return distinct r as item";

	/**
	 * Detach removes relationships first, so deleting connected nodes never fails.
	 */
	public static String DELETE_ALL = "match (n) detach delete n";

}
