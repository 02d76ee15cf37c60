/*
 * Replaces four colour placeholders in the content of any address containing ".css" with the
 * colours given at construction.
 */
package fr.belmerix.gind.generic.application.bundles.modifier;

import fr.belmerix.gind.generic.application.bundles.AbstractModifierResource;

/**
 * Writes the colours of the application's menu bar where its style sheets name them.
 */
public class BootstrapCSSModifierResource extends AbstractModifierResource {

	private String backgroundColor = null;
	private String backgroundColorFocus = null;
	private String fontColor = null;
	private String fontColorFocus = null;

	public BootstrapCSSModifierResource(String backgroundColor, String backgroundColorFocus, String fontColor, String fontColorFocus) {
		super(new String[] { ".css" });
		this.backgroundColor = backgroundColor;
		this.backgroundColorFocus = backgroundColorFocus;
		this.fontColor = fontColor;
		this.fontColorFocus = fontColorFocus;
	}

	@Override
	public String replace(String url, String buffer) throws Exception {
		// String.valueOf turns a colour left null into the text "null" instead of throwing. No
		// placeholder contains another, so "##background_color##" does not match inside
		// "##background_color_focus##", and the order of the replacements does not matter.
		return buffer.replace("##background_color##", String.valueOf(backgroundColor)).replace("##background_color_focus##", String.valueOf(backgroundColorFocus))
				.replace("##font_color##", String.valueOf(fontColor)).replace("##font_color_focus##", String.valueOf(fontColorFocus));
	}
}
