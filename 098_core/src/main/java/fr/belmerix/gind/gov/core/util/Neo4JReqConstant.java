/*
 * Builds Cypher text: two fixed queries, and back-quoted node labels made from a namespace and a
 * local name for several model namespaces.
 */
package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import javax.xml.namespace.QName;

public class Neo4JReqConstant {

	/**
	 * Both parts return the column item, as a union needs; the undirected pattern matches each
	 * relationship from both ends, so distinct keeps one.
	 */
	public static String SHOW_ALL = "match (n) return distinct n as item " + "union "
			+ "match ()-[r]-() return distinct r as item";

	/**
	 * Detach also deletes each node's relationships, without which deleting a connected node
	 * fails.
	 */
	public static String DELETE_ALL = "match (n) detach delete n";

	/**
	 * The label of a type, back-quoted for a Cypher pattern: `{namespace}localPart`.
	 */
	private static String label(QName type) {
		// Doubling a backtick keeps it inside the quotes: namespace ns and local part a`b give
		// `{ns}a``b`.
		return "`" + type.toString().replace("`", "``") + "`";
	}

	public static String collab(String localPart) {
		return label(GenericModelHelper.collab(localPart));
	}

	public static String core(String localPart) {
		return label(GenericModelHelper.core(localPart));
	}

	public static String uml(String localPart) {
		return label(GenericModelHelper.uml(localPart));
	}

	public static String system(String localPart) {
		return label(new QName("http://fr.belmerix.gind/system", localPart));
	}

	public static String project(String localPart) {
		return label(new QName("http://fr.belmerix.gind/iosuite/project", localPart));
	}

}
