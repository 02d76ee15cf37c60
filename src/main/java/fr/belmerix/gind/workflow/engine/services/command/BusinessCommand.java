package fr.belmerix.gind.workflow.engine.services.command;

/**
 * A command of the business that runs the processes whose definition id starts with the key it is
 * added under (CommandServicePortTypeImpl.addBusinessCommand).
 */
public interface BusinessCommand {
}
