package fr.belmerix.gind.gov.core.util.query;

/**
 * One leading MATCH clause of a read query ("MATCH" or "OPTIONAL MATCH"), its pattern and its
 * WHERE condition (null when it has none).
 */
public class MatchWhere {

	private String keyword = null;
	private String match = null;
	private String where = null;

	public MatchWhere(String keyword, String match, String where) {
		this.keyword = keyword;
		this.match = match;
		this.where = where;
	}

	public String getMatch() {
		return match;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getWhere() {
		return where;
	}

	@Override
	public String toString() {
		return keyword + " " + match + (where != null ? " WHERE " + where : "");
	}
}
