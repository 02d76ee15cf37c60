/*
 * Holds an enum's name and its block of code as text.
 */
package fr.belmerix.gind.rio.utils.plugin;

public class EnumBO {
	public String enumName;
	public String enumBlockCode;

	@Override
	public String toString() {
		return "EnumBO [enumName=" + enumName + ", enumBlockCode=" + enumBlockCode + "]";
	}
}
