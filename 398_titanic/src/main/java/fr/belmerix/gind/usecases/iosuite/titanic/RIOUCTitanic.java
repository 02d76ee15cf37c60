/*
 * Sets up a project by passing a fixed resource path to the base project, and leaves both
 * initialization hooks empty.
 */
package fr.belmerix.gind.usecases.iosuite.titanic;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCTitanic extends RIOAbstractProject {

	public RIOUCTitanic() throws Exception {
		super("META-INF/resources/webjars/gind/usecases/titanic");
	}
	
	@Override
	public void beforeInit() throws Exception {
	}
	
	@Override
	public void afterInit() throws Exception {
	}
}
