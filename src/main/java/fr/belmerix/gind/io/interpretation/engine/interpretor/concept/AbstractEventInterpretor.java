package fr.belmerix.gind.io.interpretation.engine.interpretor.concept;

import fr.belmerix.gind.io.interpretation.engine.interpretor.DefaultInterpretor;

/**
 * Base of the interpretors of event concepts (a process's start event, ...): an event node or edge
 * is applied to the knowledge space as the default interpretor does; a subclass names its concept.
 */
public abstract class AbstractEventInterpretor extends DefaultInterpretor {

	public AbstractEventInterpretor() throws Exception {
		super();
	}
}
