package fr.belmerix.gind.interpretationconfigs;

/**
 * The interpretation-configuration service (low-level interpretation manager), as the sensors reach it.
 * The sensors built so far keep a client of it and call none of its operations.
 */
public interface InterpretationCommand {
}
