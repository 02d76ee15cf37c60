/*
 * Holds a table's total width and total height, set in the constructor and read through the two
 * getters.
 */
package fr.belmerix.gind.commons.utils.excel.helpers;

public class TableInfo {

	int totalWidth = 0;
	int totalHeight = 0;

	public TableInfo(int totalWidth, int totalHeight) {
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
	}

	public int getTotalWidth() {
		return totalWidth;
	}

	public int getTotalHeight() {
		return totalHeight;
	}

}
