/*
 * Adds nothing to AbstractComponent, so its subclasses must supply every abstract member
 * themselves.
 */
package fr.belmerix.gind.packager.component;

public abstract class OthersComponent extends AbstractComponent{

}
