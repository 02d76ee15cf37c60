package fr.belmerix.gind.commons.utils.io;

import java.io.InputStream;

/**
 * One entry to put in a zip: its name in the archive and its content.
 */
public class InputZip {

	private final String name;

	private final InputStream content;

	public InputZip(String name, InputStream content) {
		this.name = name;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public InputStream getContent() {
		return content;
	}
}
