package fr.belmerix.gind.modeler.util;

/**
 * Draws the SVG pictures of a modeler: the icon of an edge type, an arrow in the edge's stroke
 * colour and width with the type's name as its title.
 */
public class SVGGenerator {

	public static final int ICON_SIZE = 60;

	/**
	 * The icon of an edge type; a null stroke is drawn black, a null width 2 pixels wide.
	 */
	public String generateEdgeIcon(String name, String stroke, Float strokeWidth) {
		String color = stroke == null || stroke.isBlank() ? "#000000" : escape(stroke);
		float width = strokeWidth == null ? 2f : strokeWidth;
		return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + ICON_SIZE + "\" height=\"" + ICON_SIZE + "\" viewBox=\"0 0 " + ICON_SIZE + " " + ICON_SIZE + "\">\n"
				+ "\t<title>" + escape(name) + "</title>\n"
				+ "\t<defs><marker id=\"arrow\" markerWidth=\"10\" markerHeight=\"10\" refX=\"9\" refY=\"5\" orient=\"auto\"><path d=\"M0,0 L10,5 L0,10 z\" fill=\"" + color + "\"/></marker></defs>\n"
				+ "\t<line x1=\"8\" y1=\"" + (ICON_SIZE - 8) + "\" x2=\"" + (ICON_SIZE - 8) + "\" y2=\"8\" stroke=\"" + color + "\" stroke-width=\"" + width + "\" marker-end=\"url(#arrow)\"/>\n"
				+ "</svg>\n";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
