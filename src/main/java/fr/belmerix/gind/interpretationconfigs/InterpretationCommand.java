package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse;

/**
 * The interpretation-configuration service (low-level interpretation manager), as the sensors reach it.
 * The sensors keep a client of it; the producer agents (024) label their stored events with its
 * predefined methods.
 */
public interface InterpretationCommand {

	GJaxbApplyPredefinedLabelMethodResponse applyPredefinedLabelMethod(GJaxbApplyPredefinedLabelMethod parameters) throws Exception;
}
